/*
 * Sends JPush broadcasts to the app's own receiver under Robolectric and checks which of them
 * start an activity. Only an opened notification does: it starts WebViewActivity with the url from
 * the JSON extra and a fixed title. Each broadcast is delivered by idling the main looper before
 * the started activity is read.
 */
package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 23: a pushed notification, once opened, shows its link in the web page. */
public class JpushReceiverTest extends GatewayTestCase {

	private static void push(Application app, String action, String extra) {
		Intent intent = new Intent(action);
		intent.addCategory(app.getPackageName());
		// Limiting the intent to the app's package keeps the broadcast inside this app.
		intent.setPackage(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openedNotificationShowsItsLinkAndOtherActionsStartNothing() {
		Application app = RuntimeEnvironment.getApplication();
		push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"http://www.mall.example/news/1\"}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.mall.example/news/1", started.getStringExtra("url"));
		assertEquals("推送消息内容", started.getStringExtra("title"));
		// An activity started from a receiver's context, not from an activity, needs the new-task
		// flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// a notification that carries no extra opens the page without a link
		push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, null);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		// With no extra, the page still opens, and its url extra is null rather than an empty
		// string.
		assertNull(started.getStringExtra("url"));

		String[] others = {JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_NOTIFICATION_RECEIVED,
				JPushInterface.ACTION_RICHPUSH_CALLBACK, JPushInterface.ACTION_CONNECTION_CHANGE,
				"cn.jpush.android.intent.MESSAGE_RECEIVED"};
		for (String action : others) {
			push(app, action, "{\"url\":\"http://www.mall.example/news/2\"}");
		}
		// Checked once, after all five broadcasts, so none of them may have started an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
