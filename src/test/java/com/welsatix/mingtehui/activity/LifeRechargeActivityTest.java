/*
 * Exercises LifeRechargeActivity opened from ServiceActivity, where the province and city set on
 * MainApp decide which payment units the picker offers. Step one picks a unit and an account and
 * fetches the amount owed. Step two sends that amount to PayTask; only when the result status is
 * "9000" is an Ofpay order placed and RechargeOkHintActivity started, and its OK result resets the
 * form. Ofpay's ORDERS, money and accounts are static and shared, so the tests compare counts
 * taken before an action, and restore money after changing it.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.thinkland.sdk.android.Ofpay;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20: life recharge from the service menu, against the juhe and Alipay stand-ins. */
public class LifeRechargeActivityTest extends GatewayTestCase {

	/** Locates the user, opens the service menu, taps its recharge entry and opens the screen it starts. */
	static LifeRechargeActivity openFromServiceMenu(String province, String city) {
		// MainApp.location is static and read when the screens are built, so it must be set before
		// the menu is created.
		BDLocation location = new BDLocation();
		location.setProvince(province);
		location.setCity(city);
		MainApp.location = location;
		ServiceActivity menu = Robolectric.buildActivity(ServiceActivity.class).setup().get();
		menu.findViewById(R.id.phone_recharge_layout).performClick();
		// getNextStartedActivity removes the intent from the queue; the recharge screen is built
		// from that same intent so its extras reach it.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(LifeRechargeActivity.class.getName(), started.getComponent().getClassName());
		LifeRechargeActivity screen = Robolectric.buildActivity(LifeRechargeActivity.class, started).setup().get();
		// payUnits is filled after a background load; returning earlier would let unitChoices open
		// an empty picker.
		waitFor(() -> screen.payUnits != null);
		return screen;
	}

	/** Opens the unit picker and returns the names it offers. */
	static String[] unitChoices(LifeRechargeActivity screen) {
		screen.payUnitView.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The picker is read from the latest dialog, so the click above must show it before this
		// call returns.
		CharSequence[] items = shadowOf(picker).getItems();
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			names[i] = items[i].toString();
		}
		return names;
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void rechargeShowsAmountOwedRefusesUnpaidAndOrdersWhenPaid() {
		LifeRechargeActivity screen = openFromServiceMenu("广东省", "深圳市");
		assertEquals(View.VISIBLE, visibility(screen, R.id.infolayout));
		assertEquals(View.VISIBLE, visibility(screen, R.id.btn_nextadd));
		// tab 1 (electricity, "002") is selected: its unit in 深圳市
		assertArrayEquals(new String[] { "深圳供电局" }, unitChoices(screen));
		// Choosing item 0 writes its name into payUnitView, which the next step's lookup uses.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("深圳供电局", screen.payUnitView.getText().toString());

		screen.accountView.setText("2001");
		// The first tap fetches the amount owed for account 2001. The wait ends when the balance
		// appears, and only then has step two replaced step one.
		screen.nextButton.performClick();
		waitFor(() -> "128.50".equals(screen.balanceView.getText().toString()));
		assertEquals("2025-07-20", screen.payDayView.getText().toString());
		assertEquals(View.VISIBLE, visibility(screen, R.id.steptwolayout));
		assertEquals(View.GONE, visibility(screen, R.id.steponelayout));

		// Alipay answers unpaid: a toast, no juhe order, no next screen
		int orders = Ofpay.ORDERS.size();
		// Taking both counts before the tap lets the waits and asserts see only what this tap
		// adds.
		int toasts = ShadowToast.shownToastCount();
		screen.nextButton.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// The order info handed to PayTask carries the amount owed, with two decimals, as
		// total_fee.
		assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"128.50\""));
		assertEquals(orders, Ofpay.ORDERS.size());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// With the next result status set to "9000", the same tap goes on to place an Ofpay order
		// with the account and the same cash amount.
		PayTask.setNextResultStatus("9000");
		screen.nextButton.performClick();
		waitFor(() -> Ofpay.ORDERS.size() > orders);
		assertEquals("2001", Ofpay.ORDERS.get(orders).optString("account"));
		assertEquals("128.50", Ofpay.ORDERS.get(orders).optString("ordercash"));
		// After the order, Ofpay records nothing owed for unit u2 and account 2001.
		assertEquals(0.0, Ofpay.owed("u2", "2001"), 0.001);
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent okIntent = shadowOf(screen).getNextStartedActivity();
		assertEquals(RechargeOkHintActivity.class.getName(), okIntent.getComponent().getClassName());

		RechargeOkHintActivity ok = Robolectric.buildActivity(RechargeOkHintActivity.class, okIntent).setup().get();
		ok.findViewById(R.id.recharge_ok_button).performClick();
		assertTrue(ok.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
		// Delivers the OK result back to the recharge screen; handling it clears the unit and
		// account and returns the form to step one.
		shadowOf(screen).receiveResult(okIntent, Activity.RESULT_OK, null);
		assertEquals("", screen.payUnitView.getText().toString());
		assertEquals("", screen.accountView.getText().toString());
		assertEquals(View.VISIBLE, visibility(screen, R.id.steponelayout));
		assertEquals(View.GONE, visibility(screen, R.id.steptwolayout));
	}

	@Test
	public void anOrderRefusedAfterPaymentShowsItsReasonAndNoOkPage() {
		// Registers account 2002 under u2, owing 30.00 with a due day, so the lookup below has an
		// amount to show.
		Ofpay.putAccount("u2", "2002", 30.00, "2025-07-20");
		LifeRechargeActivity screen = openFromServiceMenu("广东省", "深圳市");
		unitChoices(screen);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		screen.accountView.setText("2002");
		screen.nextButton.performClick();
		waitFor(() -> "30.00".equals(screen.balanceView.getText().toString()));

		// the service's balance is checked, then runs out before the paid order arrives
		double money = Ofpay.money;
		// Order count before the tap: an unchanged size afterwards shows no order was recorded.
		int orders = Ofpay.ORDERS.size();
		PayTask.setNextResultStatus("9000");
		screen.nextButton.performClick();
		// money is zeroed only after performClick returns, which relies on the order being sent on
		// another thread. The finally restores the static value so later tests see the original
		// balance.
		Ofpay.money = 0;
		try {
			waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Ofpay.money = money;
		}
		// The order is refused, so ORDERS keeps its size and no hint page starts; the reason
		// reaches the user only as the toast waited on above.
		assertEquals(orders, Ofpay.ORDERS.size());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void tabsShowOnlyTheProjectsOfTheCityAndBackFinishes() {
		LifeRechargeActivity screen = openFromServiceMenu("广东省", "广州市");
		// For the other city the same electricity tab offers only that city's unit.
		assertArrayEquals(new String[] { "广州供电局" }, unitChoices(screen));

		// 广州市 has no gas: the form hides
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(R.id.tabType4).performClick();
		// Exactly one toast is shown for the missing project, and both the form and the next
		// button are hidden.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(View.GONE, visibility(screen, R.id.infolayout));
		assertEquals(View.GONE, visibility(screen, R.id.btn_nextadd));

		// Switching to tabType2 loads that project's units again and shows the form.
		screen.findViewById(R.id.tabType2).performClick();
		waitFor(() -> screen.payUnits != null);
		assertEquals(View.VISIBLE, visibility(screen, R.id.infolayout));
		assertArrayEquals(new String[] { "广州自来水公司" }, unitChoices(screen));

		// an account the unit lacks: no amount owed, and back returns to step one, then leaves
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		screen.accountView.setText("9999");
		int before = ShadowToast.shownToastCount();
		screen.nextButton.performClick();
		// For an unknown account the lookup ends in a toast and the balance field stays empty.
		waitFor(() -> ShadowToast.shownToastCount() > before);
		assertEquals("", ((TextView) screen.findViewById(R.id.edt_balance)).getText().toString());
		// The back control is located by position, as the first child of the content root's first
		// child; reordering those views breaks this lookup.
		View back = ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		back.performClick();
		assertEquals(View.VISIBLE, visibility(screen, R.id.steponelayout));
		back.performClick();
		assertTrue(screen.isFinishing());
	}
}
