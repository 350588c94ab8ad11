// Stand-in for the JPush Android SDK's JPushInterface: the push service. It keeps whether push is
// stopped; its ACTION_ strings are the ones the manifest's receiver filter lists.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	static Context context;
	static boolean debugMode;
	static int latestNotificationNumber;
	static boolean stopped;
	static boolean resumed;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setLatestNotificationNumber(Context ctx, int number) {
		latestNotificationNumber = number;
	}

	/** The app's screen is in front (for the service's statistics). */
	public static void onResume(Context ctx) {
		resumed = true;
	}

	public static void onPause(Context ctx) {
		resumed = false;
	}

	public static void stopPush(Context ctx) {
		stopped = true;
	}

	public static void resumePush(Context ctx) {
		stopped = false;
	}

	public static boolean isPushStopped(Context ctx) {
		return stopped;
	}
}
