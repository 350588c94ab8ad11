/*
 * Builds an Alipay order string from an order number, subject, body and price, then runs the SDK's
 * blocking PayTask on a new thread. The raw result string goes to the caller's handler as a
 * message whose what is SDK_PAY_FLAG. The three-argument pay makes the order number locally from
 * the current time plus four random digits, then calls the four-argument pay.
 */
package com.welsatix.mingtehui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付：拼订单信息，在子线程调用SDK，结果以 what=1、obj=结果字符串 发给handler
 */
public class AlipayHelper {
	/**
	 * The handler's handleMessage compares what against this to tell pay results from its other
	 * messages.
	 */
	public static final int SDK_PAY_FLAG = 1;

	Activity activity;
	Handler handler;

	/**
	 * context 须是Activity（支付宝收银台需要）
	 */
	public AlipayHelper(Context context, Handler handler) {
		// A non-Activity Context fails here with ClassCastException, at construction rather than
		// inside PayTask.
		this.activity = (Activity) context;
		this.handler = handler;
	}

	/**
	 * 用本地生成的订单号支付
	 */
	public void pay(String subject, String body, String price) {
		pay(createOrderNo(), subject, body, price);
	}

	public void pay(String orderId, String subject, String body, String price) {
		// The order string is built on the caller's thread and captured as final, so the worker
		// thread only reads it.
		final String orderInfo = getOrderInfo(orderId, subject, body, price);

		// SDK的pay会阻塞，不能在主线程调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				// The string is passed on unparsed; PayResult pulls resultStatus out of it.
				String result = payTask.pay(orderInfo);

				// sendMessage delivers on the handler's own thread, so a handler made on the main
				// thread may update views.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 订单号：时间(年月日时分秒)+4位随机数
	 */
	public String createOrderNo() {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
		// %04d pads the random part to four digits, e.g. 7 becomes 0007 after the time digits.
		return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
	}

	final String getOrderInfo(String orderId, String subject, String body, String price) {
		// Each value is quoted and joined with &, e.g.
		// out_trade_no="N"&subject="S"&body="B"&total_fee="45.00".
		return "out_trade_no=\"" + orderId + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"";
	}
}
