package com.welsatix.mingtehui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.AppDataCache;
import com.welsatix.mingtehui.util.CacheConstants;
import com.welsatix.mingtehui.util.DatabaseHelper;

import gateway.GatewayServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class against a fresh gateway stand-in on the port of the "gateway.url" setting
 * (pom.xml), so that the app's requests reach it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTestCase {
	protected static GatewayServer gateway;

	@BeforeClass
	public static void startGateway() {
		String url = System.getProperty("gateway.url", "http://127.0.0.1:18080/gateway/");
		gateway = new GatewayServer(Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1")));
		gateway.start();
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop();
	}

	/** Each test is a new install: the app's singletons forget the previous test's database and cache. */
	@Before
	public void newInstall() throws Exception {
		// AppDataCache holds prefs and editor in static fields; repoint them at this test's
		// application.
		Field prefs = AppDataCache.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, MainApp.instance.getSharedPreferences(CacheConstants.CACHE_PREFS_NAME, Context.MODE_PRIVATE));
		Field editor = AppDataCache.class.getDeclaredField("editor");
		editor.setAccessible(true);
		// The editor must come from the prefs just set, or commits would go to the previous test's
		// prefs.
		editor.set(null, ((SharedPreferences) prefs.get(null)).edit());
	}

	/** The image loader is a process singleton too: the next MainApp inits it on its own cache folder. */
	@After
	public void forgetDevice() throws Exception {
		// Static location, user and mock location would otherwise carry into the next test.
		LocationClient.setMockLocation(null);
		MainApp.location = null;
		MainApp.userInfo = null;
		// With the static instance cleared, the next getInstance opens this install's database.
		Field helper = DatabaseHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
		ImageLoader.getInstance().destroy();
	}

	/** Stops the gateway stand-in, runs the offline part, then starts a fresh one on the same port. */
	protected static void offline(Runnable part) {
		int port = gateway.getPort();
		gateway.stop();
		try {
			part.run();
		} finally {
			// Restarted in finally, so a failing offline part still leaves a gateway for later
			// tests and stopGateway.
			gateway = new GatewayServer(port);
			gateway.start();
		}
	}

	/** A guest with a session of its own (as on a fresh install): the gateway holds an empty cart for it. */
	protected static void newSession() {
		MainApp.setUserInfo(null);
		MainApp.sessionId = null;
		// Cleared prefs keep the old session id from being reused; the new id arrives
		// asynchronously, hence the wait.
		MainApp.prefs.edit().clear().commit();
		MainApp.loadSessionId();
		waitFor(() -> MainApp.sessionId != null);
	}

	/** Stores the user the gateway holds for this card, as LoginActivity does. */
	protected static void logIn(String cardNo) {
		// The gateway's map is round-tripped through JSON to get a typed UserInfoVO.
		MainApp.setUserInfo(new Gson().fromJson(new Gson().toJson(gateway.card(cardNo)), UserInfoVO.class));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of view textId in each row an AdapterView shows (footers left out). */
	protected static List<String> shown(AdapterView<?> view, int textId) {
		List<String> texts = new ArrayList<>();
		Adapter adapter = view.getAdapter();
		// ListView wraps its adapter once footers are added; unwrapping keeps footer rows out of
		// the count.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, view).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Runs the main looper until the condition holds: replies come from loopj's threads. */
	public static void waitFor(BooleanSupplier condition) {
		// 200 rounds, each advancing the looper 50 ms and sleeping 50 ms, give at least 10 s of
		// real time before failing.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The real sleep lets loopj's threads deliver; advancing the looper clock alone
				// does not run them.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Restore the interrupt flag rather than swallow it.
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out");
	}

	/** Lets the app's pending requests come back, where nothing is to be waited for. */
	public static void settle() {
		// A fixed 10 rounds, about 0.5 s real time, then one last idle for whatever is already
		// queued.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
