// Stand-in for the thinkland / juhe data SDK's request class (obfuscated name b_2): sends a request
// to the juhe service (here Ofpay, the bill-payment service) and answers the callback on the main
// looper, then calls its a() finish.
package com.thinkland.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class b_2 {
	static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public static void a(Context context, int apiId, final String url, String method, d params, final a_2 callback) {
		final String result = Ofpay.answer(url, params);
		Runnable reply = new Runnable() {
			@Override
			public void run() {
				if (result == null) {
					callback.a(404, url, new Exception("no such service: " + url));
				} else {
					callback.a(200, result);
				}
				callback.a();
			}
		};
		// The context is the token, so that a(context) drops what is still on its way to it.
		HANDLER.postAtTime(reply, context, SystemClock.uptimeMillis());
	}

	/** Releases the requests of a context: their answers are not delivered. */
	public static void a(Context context) {
		HANDLER.removeCallbacksAndMessages(context);
	}
}
