// Stand-in for the umeng update SDK's UmengUpdateAgent: the app store's update check. The store
// holds no version newer than the installed one, so a check answers status 1 (no update).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	static final int STATUS_NO_UPDATE = 1;

	static UmengUpdateListener listener;
	/** The newer version the store offers; none. */
	static UpdateResponse latest;

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	/** Checks for an update and answers the listener. */
	public static void b(Context context) {
		final UmengUpdateListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onUpdateReturned(latest == null ? STATUS_NO_UPDATE : 0, latest);
				}
			}
		});
	}

	/** Silent check: with no newer version nothing is shown. */
	public static void c(Context context) {
	}

	/** Shows the offered update; the store offers none, so there is nothing to show. */
	public static void a(Context context, UpdateResponse response) {
	}
}
