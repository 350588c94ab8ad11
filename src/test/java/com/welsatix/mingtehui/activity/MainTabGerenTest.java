/*
 * Tests the Mine tab of MainActivity. Logged out, it shows the login button and refuses the order
 * and income entries with a toast. After logIn and a pause/resume, the header shows each member's
 * name, commission and frozen commission, and the commercial-street entry appears only for the
 * first card. Logging out through the confirm dialog clears the user, the stored row, the session
 * ID and its preference, and the cart badge. The second test covers the survey web page and the
 * commercial-street entry, which offers a download when the app is absent and launches it once the
 * package manager can resolve it.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.AddShoppingCartActivityTest.addToCart;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the Mine tab logged out and in, the logout dialog, the survey page and the commercial-street app. */
public class MainTabGerenTest extends GatewayTestCase {

	/** Taps an entry of the Mine tab and returns the screen it starts. */
	static Intent openFromMineTab(int entry) {
		// onTab has already cleared started activities, so the intent returned is the one this
		// entry started.
		MainActivity main = MainTabGouwucheTest.onTab(R.id.tabMine).get();
		main.findViewById(entry).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static List<String> header(MainActivity main) {
		return List.of(text(main, R.id.geren_username), text(main, R.id.geren_yongjin), text(main, R.id.geren_dongjie_yongjin));
	}

	@Test
	public void mineTabShowsTheUserAndLogsOut() throws Exception {
		newSession();
		// A cart item makes the badge visible, so hiding it on logout can be checked.
		addToCart("101", "fw_center", "1", 1);
		ActivityController<MainActivity> controller = MainTabGouwucheTest.onTab(R.id.tabMine);
		MainActivity main = controller.get();
		waitFor(() -> main.findViewById(R.id.cart_badge).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.geren_login_button).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.geren_username_ll).getVisibility());
		// Both entries require a login. Resetting before each click ties the toast text to that
		// entry.
		for (int entry : new int[] {R.id.geren_order, R.id.geren_income}) {
			ShadowToast.reset();
			main.findViewById(entry).performClick();
			assertEquals("亲，请先登录...", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
		}

		logIn("88000002");
		// The tab reads the user only on resume, so logging in alone does not refresh the header.
		controller.pause().resume();
		assertEquals(List.of("山城特产店(名优特产)", "560.00", "0.00"), header(main));
		assertEquals(View.GONE, main.findViewById(R.id.geren_commercial_street).getVisibility());
		logIn("88000001");
		controller.pause().resume();
		assertEquals(List.of("张小明(民心商街)", "128.50", "20.00"), header(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.geren_commercial_street).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.geren_login_button).getVisibility());

		main.findViewById(R.id.geren_logout_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出登录？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.ok).performClick();
		assertNull(MainApp.userInfo);
		assertEquals(0, DatabaseHelper.getInstance(main).getDao(UserInfoVO.class).countOf());
		// The session ID becomes an empty string rather than null, and its preference key is
		// removed.
		assertEquals("", MainApp.sessionId);
		assertFalse(MainApp.prefs.contains("session_id"));
		assertEquals(View.GONE, main.findViewById(R.id.cart_badge).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.geren_login_button).getVisibility());
		assertEquals(List.of("", "0.00", "0.00"), header(main));
	}

	@Test
	public void surveyPageAndCommercialStreetApp() {
		MainActivity main = MainTabGouwucheTest.onTab(R.id.tabMine).get();
		main.findViewById(R.id.ll_community_survey).performClick();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("社区居民生活需求调查", text(web, R.id.title));
		// The survey entry loads this URL with from=app into the web view, titled with the survey
		// name.
		assertEquals("http://www.mall.example/mobile/living_demand?from=app",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		main.findViewById(R.id.geren_commercial_street).performClick();
		// With the package absent the tap shows a toast and starts a VIEW intent for the download
		// page.
		assertEquals("您的手机没有安装民心商街APP,请进入浏览器下载。", ShadowToast.getTextOfLatestToast());
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(List.of(Intent.ACTION_VIEW, "http://street.mall.example/front/app_page"),
				List.of(download.getAction(), download.getDataString()));

		ComponentName street = new ComponentName("com.welsatix.commercial.street", "com.welsatix.commercial.street.MainActivity");
		ShadowPackageManager packages = shadowOf(main.getPackageManager());
		// Registering the activity with a MAIN/LAUNCHER filter lets the package resolve to a
		// launch intent, so the same tap now starts it.
		packages.addActivityIfNotPresent(street);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(street, launcher);
		main.findViewById(R.id.geren_commercial_street).performClick();
		assertEquals(street, shadowOf(main).getNextStartedActivity().getComponent());
	}
}
