/*
 * Drives SettingActivity in two tests. The first writes a 1536-byte file into the app cache
 * directory, reaches settings through MainActivity's Mine tab, and checks the version and cache
 * size. It then covers clearing the cache through a confirm dialog, the update check, the feedback
 * start count, and back. The second checks that the push checkbox starts from JPush's state, that
 * unchecking asks first and stops push only on OK, and that checking again resumes push without a
 * dialog.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.fb.FeedbackAgent;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: the settings screen, opened from the Mine tab. */
public class SettingActivityTest extends GatewayTestCase {

	@Test
	public void settingsShowVersionAndCacheSizeClearTheCacheCheckUpdatesAndOpenFeedback() throws IOException {
		// 1536 bytes is 1.5 × 1024, shown as "1.50KB"; that text holds only if this is the sole
		// content of cacheDir.
		File image = new File(MainApp.cacheDir, "image1");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[1536]);
		}

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs posted work, so the tab switch has taken effect before the
		// settings entry is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.tabMine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Drops the screens started during MainActivity setup, so the next started intent is the
		// one from the settings click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		main.findViewById(R.id.geren_settings).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();

		assertEquals("V 1.0", ((TextView) activity.findViewById(R.id.version_value)).getText().toString());
		TextView cacheSize = (TextView) activity.findViewById(R.id.cache_size);
		assertEquals("1.50KB", cacheSize.getText().toString());

		activity.findViewById(R.id.clear_cache_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定清理应用缓存？", ((TextView) dialog.getWindow().findViewById(R.id.dialog_text)).getText().toString());
		// OK deletes the file, and the size line drops to "0B" at once, without reopening the
		// screen.
		dialog.getWindow().findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(image.exists());
		assertEquals("0B", cacheSize.getText().toString());

		activity.findViewById(R.id.check_version_layout).performClick();
		// Idling lets the update check post its toast before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());

		// The count is read before the click, so the check needs only one more start whatever
		// earlier tests did.
		int feedbacks = FeedbackAgent.startCount;
		activity.findViewById(R.id.feedback_layout).performClick();
		assertEquals(feedbacks + 1, FeedbackAgent.startCount);

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushSwitchStartsFromJPushAndAsksBeforeStopping() {
		Context app = RuntimeEnvironment.getApplication();
		// Resuming push first makes the checkbox start checked whatever state earlier runs left.
		JPushInterface.resumePush(app);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox push = (CheckBox) activity.findViewById(R.id.push_checkbox);
		assertTrue(push.isChecked());

		// unchecking asks; cancel re-checks and keeps push on
		push.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消后，您将不能接收推送消息？", ((TextView) dialog.getWindow().findViewById(R.id.dialog_text)).getText().toString());
		// Push is not stopped while the dialog is unanswered.
		assertFalse(JPushInterface.isPushStopped(app));
		dialog.getWindow().findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(push.isChecked());
		assertFalse(JPushInterface.isPushStopped(app));

		// OK stops push
		push.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(R.id.ok_button).performClick();
		assertFalse(push.isChecked());
		assertTrue(JPushInterface.isPushStopped(app));

		// back on the screen the box shows push stopped; checking resumes it without asking
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		push = (CheckBox) activity.findViewById(R.id.push_checkbox);
		assertFalse(push.isChecked());
		push.performClick();
		assertTrue(push.isChecked());
		assertFalse(JPushInterface.isPushStopped(app));
		// The latest dialog is still the one from the OK step, so checking the box from unchecked
		// opened no dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
