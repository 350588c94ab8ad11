/*
 * Drives AddShoppingCartActivity against the test gateway with a fresh guest session each time. A
 * product is loaded by qp_id, the quantity is set with the plus and minus buttons, and the buy
 * button sends the line to the gateway. The gateway's cart for the session is then read back. The
 * tests expect the quantity to stop at the chosen point's stock, a later add to count against what
 * the cart already holds, and a point that lacks the product to refuse the add. Other tests reuse
 * addToCart to fill a cart.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 14: add to cart, the quantity within the stock of the pick-up point chosen in AreaSelectorActivity. */
public class AddShoppingCartActivityTest extends GatewayTestCase {

	/** Adds n of a product at a point, as from a store's product page (point preset, "+" tapped). */
	static AddShoppingCartActivity addToCart(String qpId, String rsCode, String rsCodeId, int n) {
		// Passing rs_code and rs_code_id presets the pick-up point, so no selector screen is
		// needed.
		AddShoppingCartActivity activity = Robolectric.buildActivity(AddShoppingCartActivity.class, new Intent()
				.putExtra("qp_id", qpId).putExtra("rs_code", rsCode).putExtra("rs_code_id", rsCodeId)).setup().get();
		// Waits for the product reply, so the taps below act on a loaded product.
		waitFor(() -> activity.good != null);
		// Quantity starts at 1, so plus is tapped n-1 times; n=3 gives two taps.
		for (int i = 1; i < n; i++) {
			activity.findViewById(R.id.number_add).performClick();
		}
		// Reset so the wait below sees only the toast raised by this buy tap, not one left over
		// from earlier.
		ShadowToast.reset();
		activity.findViewById(R.id.buy_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void quantityWithinStockOfThePickedPointGoesIntoTheCart() {
		newSession();
		AddShoppingCartActivity activity = Robolectric.buildActivity(AddShoppingCartActivity.class,
				new Intent().putExtra("qp_id", "101")).setup().get();
		waitFor(() -> text(activity, R.id.name_view).equals("五常大米 5kg"));
		// Minus at 1 leaves 1, so the quantity does not go below one.
		activity.findViewById(R.id.number_reduce).performClick();
		assertEquals("1", text(activity, R.id.quantity_view));
		activity.findViewById(R.id.buy_btn).performClick();
		// With no point chosen, buy is refused at once with a toast, and nothing is waited for.
		assertEquals("亲，请选择提货点", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.pick_point).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		AreaSelectorActivity selector = Robolectric.buildActivity(AreaSelectorActivity.class, pick).setup().get();
		ListView points = selector.findViewById(R.id.pick_point_list);
		waitFor(() -> points.getAdapter().getCount() > 0);
		int row = 0;
		// Rows are matched by name because their order comes from the gateway's reply.
		while (!MainTabGouwucheTest.row(points, row, R.id.tv_name).equals("朝天门自提点")) {
			row++;
		}
		points.performItemClick(null, row, row);
		// The selector was built on its own, so its result is handed back to the cart screen by
		// hand.
		shadowOf(activity).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		assertEquals(List.of("朝天门自提点", "重庆市渝中区朝东路3号", "库存：2"),
				List.of(text(activity, R.id.pick_point), text(activity, R.id.address_view), text(activity, R.id.tv_stock)));

		// The stock here is 2: the first plus reaches 2, and the second is refused with the stock
		// toast.
		activity.findViewById(R.id.number_add).performClick();
		activity.findViewById(R.id.number_add).performClick();
		assertEquals("亲，不能超出库存哟", ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(activity, R.id.quantity_view));
		// 2 units at 45.00 each gives 90.0.
		assertEquals("￥90.0", text(activity, R.id.price_view));
		activity.findViewById(R.id.buy_btn).performClick();
		waitFor(activity::isFinishing);
		assertEquals("亲，您的商品成功添加到购物车", ShadowToast.getTextOfLatestToast());
		// The cart line carries the point code and id that the selector returned, and the quantity
		// 2.
		Map<String, Object> line = gateway.cart(MainApp.sessionId).get(0);
		assertEquals(List.of("101", "zs_center", "4", "2"),
				List.of(line.get("qp_id"), line.get("rs_code"), line.get("rs_code_id"), line.get("buy_number")));
	}

	@Test
	public void theCartNeverHoldsMoreThanThePointsStock() {
		newSession();
		// 3 is asked but the stock of 2 caps the quantity, and that add succeeds. Adding 1 more
		// would make 3, so it is refused and the cart stays at 2.
		assertTrue(addToCart("101", "zs_center", "4", 3).isFinishing());
		assertFalse(addToCart("101", "zs_center", "4", 1).isFinishing());
		assertEquals("亲，不能超出库存哟", ShadowToast.getTextOfLatestToast());
		assertEquals("2", gateway.cart(MainApp.sessionId).get(0).get("buy_number"));
	}

	@Test
	public void buyingAProductThePointLacksIsRefusedByTheGateway() {
		newSession();
		AddShoppingCartActivity activity = Robolectric.buildActivity(AddShoppingCartActivity.class, new Intent()
				.putExtra("qp_id", "102").putExtra("rs_code", "zs_center").putExtra("rs_code_id", "4")).setup().get();
		// The gateway reports the product as missing at this point as soon as the page loads.
		waitFor(() -> "该服务中心没有此产品".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.buy_btn).performClick();
		// Buy is still refused with the stock toast, and the cart stays empty.
		waitFor(() -> "亲，不能超出库存哟".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertTrue(gateway.cart(MainApp.sessionId).isEmpty());
	}
}
