/*
 * Places an order, opens the order list from the Mine tab and checks the rows. The new,
 * unconfirmed order comes first with a visible cancel button, while the confirmed order 10000000
 * has its cancel hidden. Cancelling goes through a confirm dialog and changes both the row and the
 * status the gateway stores, which status() reads back.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.MainTabGouwucheTest.row;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the member's orders, cancelling an unconfirmed one; a confirmed one cannot be cancelled. */
public class OrderListActivityTest extends GatewayTestCase {

	/** The status the gateway holds for an order. */
	static String status(String coId) {
		// findFirst().get() throws NoSuchElementException if the gateway holds no order with that
		// id.
		return (String) gateway.orders().stream().filter(o -> o.get("co_id").equals(coId)).findFirst().get().get("co_status");
	}

	@Test
	public void memberCancelsAnUnconfirmedOrderButNotAConfirmedOne() {
		newSession();
		logIn("88000001");
		String coId = (String) GenerationOrderActivityTest.placeOrder("105").get("co_id");

		OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
				MainTabGerenTest.openFromMineTab(R.id.geren_order)).setup().get();
		ListView list = activity.findViewById(R.id.order_list);
		// Two rows are expected: the order just placed and the gateway's order 10000000.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(List.of("订单号：" + coId, "产品数量：2", "订单总价：17.00元", "订单状态：待确认"), List.of(row(list, 0, R.id.order_id),
				row(list, 0, R.id.order_qty), row(list, 0, R.id.order_price), row(list, 0, R.id.order_status)));
		assertEquals(List.of("订单号：10000000", "订单状态：已确认"), List.of(row(list, 1, R.id.order_id), row(list, 1, R.id.order_status)));

		View confirmed = list.getAdapter().getView(1, null, list).findViewById(R.id.order_cancel);
		assertEquals(View.GONE, confirmed.getVisibility());
		// Keeping the latest dialog from before the click lets assertSame prove the hidden
		// button's click opened no dialog, only a toast. The stored status stays "2".
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		confirmed.performClick();
		assertEquals("订单已经确认，不能取消", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("2", status("10000000"));

		View cancel = list.getAdapter().getView(0, null, list).findViewById(R.id.order_cancel);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		cancel.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定取消订单？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		dialog.findViewById(R.id.okBtn).performClick();
		waitFor(() -> row(list, 0, R.id.order_status).equals("订单状态：已取消"));
		// Cancelling moves the status from unconfirmed to "3". The row view is rebuilt with
		// getView, so the hidden cancel button reflects the new data.
		assertEquals("3", status(coId));
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.order_cancel).getVisibility());
	}
}
