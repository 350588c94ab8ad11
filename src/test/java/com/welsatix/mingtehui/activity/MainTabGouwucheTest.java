/*
 * Tests the cart tab; onTab and row are also shared helpers for other tests. An empty cart refuses
 * to settle. Items added with addToCart appear after a pause/resume in the list, the total and the
 * badge, at guest prices before login and at member prices after. Settling starts
 * GenerationOrderActivity with the cart lines in "GoodsList". The second test empties the cart by
 * submitting an order, then checks the total drops to zero and the badge hides.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.AddShoppingCartActivityTest.addToCart;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the cart tab lists the cart, totals it by login state, shows the badge and settles. */
public class MainTabGouwucheTest extends GatewayTestCase {

	/** MainActivity on this tab; a tab reloads whenever the app comes back (pause, resume). */
	static ActivityController<MainActivity> onTab(int tab) {
		// setup() takes the activity through create, start and resume before the tab is clicked.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(tab).performClick();
		// Clears the splash-screen start, so callers see only the activities their own taps start.
		shadowOf(main.get()).clearNextStartedActivities();
		return main;
	}

	static String row(ListView list, int position, int id) {
		// Takes the row view from the adapter rather than the ListView's laid-out children, so
		// rows not on screen can be read.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void cartShowsItemsAndTotalByLoginStateAndSettles() {
		newSession();
		ActivityController<MainActivity> controller = onTab(R.id.tabCart);
		MainActivity main = controller.get();
		settle();
		main.findViewById(R.id.gouwuche_settle).performClick();
		assertEquals("亲，您还没有选购商品哟。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		addToCart("101", "fw_center", "1", 2);
		addToCart("103", "ps_center", "3", 1);
		// The cart is reloaded on resume, so the items added above appear only after this.
		controller.pause().resume();
		ListView list = main.findViewById(R.id.shoppingcart_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Two bags at 45.00 make 90.00, leaving 92.00 for the single other item, so the total is
		// 182.00.
		assertEquals("￥182.00", text(main, R.id.gouwuche_total));
		assertEquals(List.of("五常大米 5kg", "￥45.00/袋", "x2", "提货点：解放碑服务中心"), List.of(row(list, 0, R.id.tv_name),
				row(list, 0, R.id.tv_price), row(list, 0, R.id.tv_number), row(list, 0, R.id.tv_center_name)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.cart_badge).getVisibility());
		// The badge counts the 2 distinct lines, not the 3 units.
		assertEquals("2", text(main, R.id.cart_badge));

		logIn("88000001");
		controller.pause().resume();
		// Member prices: 2 × 42.00 = 84.00, and 172.00 − 84.00 = 88.00 for the other item.
		waitFor(() -> text(main, R.id.gouwuche_total).equals("￥172.00"));
		assertEquals("￥42.00/袋", row(list, 0, R.id.tv_price));
		main.findViewById(R.id.gouwuche_settle).performClick();
		Intent settle = shadowOf(main).getNextStartedActivity();
		assertEquals(GenerationOrderActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals(2, ((List<?>) settle.getSerializableExtra("GoodsList")).size());
	}

	@Test
	public void anEmptiedCartShowsZeroAndNoBadge() {
		newSession();
		addToCart("105", "fw_center", "1", 3);
		ActivityController<MainActivity> controller = onTab(R.id.tabCart);
		MainActivity main = controller.get();
		// Three units totalling 27.00 means 9.00 each.
		waitFor(() -> text(main, R.id.gouwuche_total).equals("￥27.00"));
		// Submitting an order with this phone number empties the cart; the resume below reloads
		// the tab.
		GenerationOrderActivityTest.submit(Robolectric.buildActivity(GenerationOrderActivity.class).setup().get(), "13900000000");
		controller.pause().resume();
		waitFor(() -> main.findViewById(R.id.cart_badge).getVisibility() == View.GONE);
		assertEquals("￥0.00", text(main, R.id.gouwuche_total));
	}
}
