/*
 * Exercises GenerationOrderActivity with a guest cart of three lines over two pick-up points. The
 * screen shows a header per point, followed by that point's items. Deleting an item asks for
 * confirmation and removes it from the gateway cart. Submitting with a phone number creates one
 * gateway order per point and empties the cart, and the success screen lists each order's id and
 * total. submit and placeOrder are helpers for other tests, and texts flattens a view tree into
 * the strings it shows.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.AddShoppingCartActivityTest.addToCart;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 15: order creation from the cart: items grouped by pick-up point, delete, submit, success screen. */
public class GenerationOrderActivityTest extends GatewayTestCase {

	/** Taps submit and confirms, typing the phone number a guest is asked for. */
	static void submit(GenerationOrderActivity activity, String telephone) {
		// Submit opens a dialog, and the phone field is filled in before OK is tapped.
		activity.findViewById(R.id.bn_submit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.warming_dialog_etel)).setText(telephone);
		dialog.findViewById(R.id.warming_dialog_ok).performClick();
		// Finishing marks that the orders were made; if the submit is refused, waitFor fails here
		// with a timeout.
		waitFor(activity::isFinishing);
	}

	/** Orders two of a product at the first service centre with no phone number; the gateway's newest order. */
	static Map<String, Object> placeOrder(String qpId) {
		// Puts two units of qpId in the cart at service centre 1, then submits the whole cart from
		// a new order screen.
		addToCart(qpId, "fw_center", "1", 2);
		submit(Robolectric.buildActivity(GenerationOrderActivity.class).setup().get(), "");
		List<Map<String, Object>> orders = gateway.orders();
		// The gateway appends orders, so the newest is last.
		return orders.get(orders.size() - 1);
	}

	/** The texts shown in a view. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// A view's own text comes before its children's, which gives depth-first order.
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	@Test
	public void guestOrdersOneOrderPerPickUpPoint() {
		newSession();
		// Products 101 and 103 share fw_center 1, and 102 sits at ps_center 3, so two groups and
		// two orders are expected.
		addToCart("101", "fw_center", "1", 1);
		addToCart("102", "ps_center", "3", 2);
		addToCart("103", "fw_center", "1", 1);
		MainActivity main = MainTabGouwucheTest.onTab(R.id.tabCart).get();
		// The badge appears once the cart tab has loaded the cart, so the settle button can be
		// tapped.
		waitFor(() -> main.findViewById(R.id.cart_badge).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.gouwuche_settle).performClick();
		GenerationOrderActivity activity = Robolectric.buildActivity(GenerationOrderActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();

		ViewGroup goods = activity.findViewById(R.id.ll_goodslist);
		// Child 0 is the first point's header, 1 and 2 are its items, 3 is the next point's header
		// and 4 is that point's item.
		assertEquals(List.of("解放碑服务中心"), texts(goods.getChildAt(0)));
		assertEquals(List.of("五常大米 5kg", "45.00/袋", "x1", "提货点：解放碑服务中心", "详细地址：重庆市渝中区民族路88号", "删除"),
				texts(goods.getChildAt(1)));
		assertEquals(List.of("压榨花生油 5L", "南坪配送中心", "东北大米 10kg"), List.of(texts(goods.getChildAt(2)).get(0),
				texts(goods.getChildAt(3)).get(0), texts(goods.getChildAt(4)).get(0)));

		// Deletes the second fw_center item, which takes the gateway cart from 3 lines to 2.
		goods.getChildAt(2).findViewById(R.id.layout_order_item_del).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除产品？", ((TextView) confirm.findViewById(R.id.warming_dialog_text)).getText().toString());
		confirm.findViewById(R.id.warming_dialog_ok).performClick();
		waitFor(() -> "亲，删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(texts(goods).contains("压榨花生油 5L"));
		assertEquals(2, gateway.cart(MainApp.sessionId).size());

		activity.findViewById(R.id.bn_submit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.warming_dialog_etel).getVisibility());
		// OK with an empty phone field only toasts and keeps the dialog open, so it is dismissed
		// before submit opens a new one.
		dialog.findViewById(R.id.warming_dialog_ok).performClick();
		assertEquals("请先输入手机号...", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		// The spaces around the number are expected to be trimmed, as the gateway holds
		// 13900000000.
		submit(activity, " 13900000000 ");

		GenerationOrderSuccessActivity success = Robolectric.buildActivity(GenerationOrderSuccessActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		List<Map<String, Object>> orders = gateway.orders();
		// The two newest orders are the ones this submit made, in the order the points were
		// listed.
		Map<String, Object> first = orders.get(orders.size() - 2), second = orders.get(orders.size() - 1);
		// The first order is one 101 at 45.00, which gives 45.00. The second is two of 102, which
		// gives 144.00, that is 72.00 each.
		assertEquals(List.of("订单号：" + first.get("co_id") + "  订单总价：45.00元", "订单号：" + second.get("co_id") + "  订单总价：144.00元"),
				texts(success.findViewById(R.id.gen_order_success_list)));
		// Each check reads one field of the two orders; only the first order's phone and session
		// id are compared.
		assertEquals(List.of("fw_center", "1", "13900000000", MainApp.sessionId, "ps_center", "3"), List.of(first.get("rs_code"),
				first.get("rs_code_id"), first.get("telephone"), first.get("session_id"), second.get("rs_code"), second.get("rs_code_id")));
		assertTrue(gateway.cart(MainApp.sessionId).isEmpty());
	}
}
