/*
 * Clicks SettingActivity's about entry and checks that it starts WebViewActivity. The web screen
 * built from that intent must show the about title, load the info URL into its WebView, and finish
 * on back.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 23: the web page, opened from the settings screen's about entry. */
public class WebViewActivityTest extends GatewayTestCase {

	@Test
	public void aboutOpensThePageWithItsTitleAndBackCloses() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.about_layout).performClick();
		Intent started = shadowOf(setting).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		assertEquals("关于名优特产项目", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		// The WebView's shadow records the URL given to loadUrl; no page is fetched.
		assertEquals("http://info.example/webinfo/introduce/", shadowOf(webView).getLastLoadedUrl());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}
}
