/*
 * Wraps one shared AsyncHttpClient for the gateway calls. Each request method prefixes a relative
 * path with the base URL chosen once in the static initializer and hands the response handler
 * straight to the client. The static block sets an 11-second timeout and picks the test or release
 * gateway by the app's signing, which a system property can override. The request variants differ
 * in what they add: the plain GETs send only the caller's data, the token variants add a token
 * parameter, and getSigned adds account, token, session and a per-user verify code. Requests are
 * asynchronous, so results arrive only through the handlers.
 */
package com.welsatix.mingtehui.api;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.util.SecurityUtil;
import com.welsatix.mingtehui.util.StringUtil;
import com.welsatix.mingtehui.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * AsyncHttpClient封装类
 */
public class ApiClient {
	public static String debugBaseUrl = "http://test-server.example/gateway/";
	public static String releaseBaseUrl = "http://server.example/gateway/";
	/**
	 * One client serves every request and is exposed through getClient, so a setting changed on it
	 * affects all later calls.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static String sobAccount = "";
	// Setting "sob.password" gives the account's password; none is kept in the code
	static String sobPassword = System.getProperty("sob.password", "");
	/**
	 * Computed once at class load from account and password joined by "#"; changing the system
	 * property afterwards does not change this value.
	 */
	static String sobToken = SecurityUtil.digestToHex(new StringBuilder().append(sobAccount).append("#").append(sobPassword).toString());

	static String currentBaseUrl;
	
	static {
		// 11000 ms; it applies to the shared client and therefore to every request.
		client.setTimeout(11000);
		// Debug-signed builds talk to the test server, release builds to the release server
		if(SecurityUtil.isDebugSigned(MainApp.getAppContext())){
			currentBaseUrl=debugBaseUrl;
		} else {
			currentBaseUrl=releaseBaseUrl;
		}
		// Setting "gateway.url" points the app at another gateway (the stand-in on this machine)
		currentBaseUrl = System.getProperty("gateway.url", currentBaseUrl);
		// Reports the chosen base URL as a Umeng analytics event, which records the gateway each
		// run uses.
		MobclickAgent.onEvent(MainApp.getAppContext(), currentBaseUrl);
	}
	
	public static void get(String url, ResponseHandlerInterface responseHandler) {
		client.get(buildUrl(url), responseHandler);
	}

	public static void getWithToken(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		params.put("token", SecurityUtil.digestEmpty());
		client.get(buildUrl(url) + "?", params, responseHandler);
	}

	public static void getSigned(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		params.put("", sobAccount);
		params.put("sob_password", sobPassword);
		params.put("sob_token", sobToken);
		params.put("session_id", MainApp.sessionId);
		// verify_code is added only for a logged-in user with a me_biz value. "1" encrypts
		// id#cardno and "2" encrypts id#username; for example, id 42 and username u1 send
		// desEncrypt("42#u1"). Any other me_biz sends no verify_code.
		if (!ValidationUtil.isNull(MainApp.userInfo) && !ValidationUtil.isEmpty(MainApp.userInfo.getMe_biz())) {
			if ("1".equals(MainApp.userInfo.getMe_biz())) {
				params.put("verify_code", StringUtil.desEncrypt(new StringBuilder().append(MainApp.userInfo.getMe_id()).append("#").append(MainApp.userInfo.getMe_cardno()).toString()));
			} else if ("2".equals(MainApp.userInfo.getMe_biz())) {
				params.put("verify_code", StringUtil.desEncrypt(new StringBuilder().append(MainApp.userInfo.getMe_id()).append("#").append(MainApp.userInfo.getMe_username()).toString()));
			}
		}
		client.get(buildUrl(url) + "?", params, responseHandler);
		// The full URL with its parameters is logged only in debug-signed builds.
		if(SecurityUtil.isDebugSigned(MainApp.getAppContext()))
			Log.i("http", buildUrl(url)+ "?" + params);
	}

	public static void getWithHandler(String url, RequestParams params, JsonHttpResponseHandler handler) {
		// Unlike the token and signed variants, this sends only the caller's params, with no "?"
		// suffix and no added fields.
		client.get(buildUrl(url), params, handler);
	}
	
	public static void getWithJsonHandler(String url,ResponseHandlerInterface jsonHandler) {
		client.get(buildUrl(url), jsonHandler);
	}

	public static void postWithToken(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		params.put("token", SecurityUtil.digestEmpty());
		client.post(buildUrl(url) + "?", params, responseHandler);
	}
	
	public static AsyncHttpClient getClient() {
		return client;
	}

	private static String buildUrl(String url) {
		return currentBaseUrl + url;
	}

}
