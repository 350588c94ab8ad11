/*
 * Checks the cold start. The Application is MainApp, loadSessionId obtains a session ID and saves
 * it in prefs under "session_id", and MainActivity starts SplashScreen. Each of the four tab
 * buttons, clicked from last to first, must move the static viewPager to its index and give only
 * its own label the selected colour. A back key opens a confirmation dialog whose positive button
 * finishes the activity.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the app starts as Android starts it, shows four tabs that switch on a tap, and exits on back. */
public class MainActivityTest extends GatewayTestCase {

	@Test
	public void startShowsFourTabsThatSwitchAndBackAsksToExit() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
		// Clearing the ID first makes the wait meaningful, because loadSessionId sets it
		// asynchronously.
		MainApp.sessionId = null;
		MainApp.loadSessionId();
		waitFor(() -> MainApp.sessionId != null);
		assertEquals(MainApp.sessionId, MainApp.prefs.getString("session_id", ""));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs posted work, so the splash screen's start is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());

		int[] tabs = {R.id.tabHome, R.id.tabNearby, R.id.tabCart, R.id.tabMine};
		int[] labels = {R.id.tabLblHome, R.id.tabLblNearby, R.id.tabLblCart, R.id.tabLblMine};
		StringBuilder shown = new StringBuilder("MainActivity tabs:");
		for (int label : labels) {
			shown.append(' ').append(((TextView) activity.findViewById(label)).getText());
		}
		// The labels are only printed, not asserted.
		System.out.println(shown);

		int selected = activity.getResources().getColor(R.color.tab_txt_selected);
		for (int i = 3; i >= 0; i--) {
			activity.findViewById(tabs[i]).performClick();
			// The page change and the colour update are applied only once the looper has run.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, MainActivity.viewPager.getCurrentItem());
			assertEquals(selected, ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
			// Every other label must differ from the selected colour, so a highlight left on a
			// previous tab fails.
			for (int other = 0; other < 4; other++) {
				if (other != i) {
					assertTrue(selected != ((TextView) activity.findViewById(labels[other])).getCurrentTextColor());
				}
			}
		}

		// onKeyDown is called directly with a back-key press rather than going through the
		// dispatcher.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("确认退出应用？", ((TextView) dialog.getWindow().findViewById(R.id.txtMessage)).getText().toString());
		dialog.getWindow().findViewById(R.id.btnPositive).performClick();
		assertTrue(activity.isFinishing());
	}
}
