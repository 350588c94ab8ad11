/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), the billing client behind
 * util/AlipayHelper. Nothing is charged and no key or signature is checked.
 * It answers UNPAID by default: resultStatus={6001};memo={用户取消};result={} (the user left the
 * cashier). Only a test's own call to setNextResultStatus("9000") (or another code such as "8000")
 * changes the answer, and only for the next pay() call (one-shot); afterwards it is unpaid again.
 * Like the real SDK, pay() blocks and must not run on the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

public class PayTask {
	private static String nextResultStatus;
	private static String lastOrderInfo;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Test hook: the answer of the next pay() call only. */
	public static synchronized void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	/** Test hook: the order info string that pay() was last given. */
	public static synchronized String getLastOrderInfo() {
		return lastOrderInfo;
	}

	public String pay(String orderInfo) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("pay() must not be called on the main thread");
		}
		String status;
		synchronized (PayTask.class) {
			lastOrderInfo = orderInfo;
			status = nextResultStatus;
			nextResultStatus = null;
		}
		if (status == null || activity == null) {
			return "resultStatus={6001};memo={用户取消};result={}";
		}
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={};result={" + result + "}";
	}
}
