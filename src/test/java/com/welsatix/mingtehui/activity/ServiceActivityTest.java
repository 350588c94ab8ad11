/*
 * Checks that ServiceActivity's utilities entry only shows a toast, starting no screen and leaving
 * the menu open, and that back finishes the menu.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 21: the service menu's utilities entry is coming soon, back closes the menu. */
public class ServiceActivityTest extends GatewayTestCase {

	@Test
	public void utilitiesShowComingSoonAndBackFinishes() {
		ServiceActivity menu = Robolectric.buildActivity(ServiceActivity.class).setup().get();
		menu.findViewById(R.id.utility_layout).performClick();
		assertEquals("水电煤缴费功能即将开通，敬请期待.", ShadowToast.getTextOfLatestToast());
		// The null shows the toast is the whole response: no screen was started.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.back).performClick();
		assertTrue(menu.isFinishing());
	}
}
