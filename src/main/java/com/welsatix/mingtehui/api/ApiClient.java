package com.welsatix.mingtehui.api;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.d;
import com.loopj.android.http.l;
import com.loopj.android.http.s;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.util.SecurityUtil;
import com.welsatix.mingtehui.util.StringUtil;
import com.welsatix.mingtehui.util.ValidationUtil;
import com.umeng.analytics.b;

/**
 * AsyncHttpClient封装类
 */
public class ApiClient {
	public static String baseUrl = "http://test-server.example/gateway/";
	public static String fallbackBaseUrl = "http://server.example/gateway/";
	private static com.loopj.android.http.a client = new com.loopj.android.http.a();

	static String sobAccount = "";
	static String sobPassword = "YOUR_SOB_PASSWORD";
	static String sobToken = SecurityUtil.digestToHex(new StringBuilder().append(sobAccount).append("#").append(sobPassword).toString());

	static String currentBaseUrl;
	
	static {
		client.c(11000);
		// Debug-signed builds talk to the first server, release builds to the second
		if(SecurityUtil.isDebugSigned(MainApp.getContext())){
			currentBaseUrl=baseUrl;
		} else {
			currentBaseUrl=fallbackBaseUrl;
		}
		b.a(MainApp.getContext(), currentBaseUrl);
	}
	
	public static void get(String url, d responseHandler) {
		client.b(buildUrl(url), responseHandler);
	}

	public static void getWithToken(String url, RequestParams params, d responseHandler) {
		params.put("token", SecurityUtil.digestEmpty());
		client.b(buildUrl(url) + "?", params, responseHandler);
	}

	public static void getSigned(String url, RequestParams params, s responseHandler) {
		params.put("", sobAccount);
		params.put("sob_password", sobPassword);
		params.put("sob_token", sobToken);
		params.put("session_id", MainApp.sessionId);
		if (!ValidationUtil.isNull(MainApp.loginUser) && !ValidationUtil.isEmpty(MainApp.loginUser.getMe_biz())) {
			if ("1".equals(MainApp.loginUser.getMe_biz())) {
				params.put("verify_code", StringUtil.desEncrypt(new StringBuilder().append(MainApp.loginUser.getMe_id()).append("#").append(MainApp.loginUser.getMe_cardno()).toString()));
			} else if ("2".equals(MainApp.loginUser.getMe_biz())) {
				params.put("verify_code", StringUtil.desEncrypt(new StringBuilder().append(MainApp.loginUser.getMe_id()).append("#").append(MainApp.loginUser.getMe_username()).toString()));
			}
		}
		client.b(buildUrl(url) + "?", params, responseHandler);
		if(SecurityUtil.isDebugSigned(MainApp.getContext()))
			Log.i("http", buildUrl(url)+ "?" + params);
	}

	public static void getWithHandler(String url, s handler) {
		client.b(buildUrl(url), handler);
	}
	
	public static void getWithJsonHandler(String url,l jsonHandler) {
		client.b(buildUrl(url), jsonHandler);
	}

	public static void postWithToken(String url, RequestParams params, d responseHandler) {
		params.put("token", SecurityUtil.digestEmpty());
		client.c(buildUrl(url) + "?", params, responseHandler);
	}
	
	public static com.loopj.android.http.a getClient() {
		return client;
	}

	private static String buildUrl(String url) {
		return currentBaseUrl + url;
	}

}
