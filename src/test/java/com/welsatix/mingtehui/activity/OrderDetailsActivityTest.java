/*
 * Loads an order in OrderDetailsActivity from the test gateway and pays it through PayTask, whose
 * next result status the tests set. The first test places a real order and checks its row and
 * total. It then shows that a pay attempt with no status set fails and keeps the screen open. Once
 * status "9000" is set, the screen finishes and opens the success screen with the order id. The
 * second test posts raw result strings straight to the activity's handler: "4000" keeps the
 * screen, while "8000" finishes it.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.MainTabGouwucheTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.OrderVO;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 17: an order's products and total, and paying it through Alipay. */
public class OrderDetailsActivityTest extends GatewayTestCase {

	@Test
	public void orderIsPaidOnlyWhenAlipaySaysPaid() {
		newSession();
		logIn("88000001");
		// Round-trips the placed order through Gson to turn the gateway's map into an OrderVO that
		// can travel as a Serializable extra.
		OrderVO order = new Gson().fromJson(new Gson().toJson(GenerationOrderActivityTest.placeOrder("101")), OrderVO.class);
		String coId = order.getCo_id();
		Intent open = new Intent().putExtra("OrderVO", order);
		OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();

		// The money is waited on because details load after setup; 84.00 is 2 × 42.00 from the
		// single product row checked next.
		waitFor(() -> text(activity, R.id.order_detail_money).equals("￥:84.00"));
		ListView products = activity.findViewById(R.id.order_detail_product_listview);
		assertEquals(List.of("五常大米 5kg", "￥42.00", "x2", "提货点：解放碑服务中心"), List.of(row(products, 0, R.id.tv_name),
				row(products, 0, R.id.tv_price), row(products, 0, R.id.tv_number), row(products, 0, R.id.tv_center_name)));
		View pay = activity.findViewById(R.id.order_detail_pay);
		assertEquals(View.VISIBLE, pay.getVisibility());

		pay.performClick();
		// No result status has been set before this first click, and the toast is failure. The
		// order info PayTask received still carries total_fee 84.00.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"84.00\""));
		assertFalse(activity.isFinishing());

		PayTask.setNextResultStatus("9000");
		pay.performClick();
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		Intent paid = shadowOf(activity).getNextStartedActivity();
		assertEquals(coId, paid.getStringExtra("co_id"));
		PaymentOrderSuccessActivity success = Robolectric.buildActivity(PaymentOrderSuccessActivity.class, paid).setup().get();
		assertEquals("订单号：" + coId, text(success, R.id.payment_success_order));
	}

	@Test
	public void payResultStatusDecidesWhatTheScreenDoes() {
		newSession();
		logIn("88000001");
		// Only co_id is set. The total and the hidden pay button come from what the gateway
		// returns for order 10000000, which the order list shows as confirmed.
		OrderVO confirmed = new OrderVO();
		confirmed.setCo_id("10000000");
		OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("OrderVO", confirmed)).setup().get();
		waitFor(() -> text(activity, R.id.order_detail_money).equals("￥:84.00"));
		assertEquals(View.GONE, activity.findViewById(R.id.order_detail_pay).getVisibility());

		// Message what 1 carries a brace-form result string whose resultStatus picks the outcome.
		// 4000 shows failure and keeps the screen. 8000 shows the confirming toast, yet still
		// finishes and starts the next screen with the order id.
		activity.handler.obtainMessage(1, "resultStatus={4000};memo={};result={}").sendToTarget();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		activity.handler.obtainMessage(1, "resultStatus={8000};memo={};result={}").sendToTarget();
		waitFor(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		assertEquals("10000000", shadowOf(activity).getNextStartedActivity().getStringExtra("co_id"));
	}
}
