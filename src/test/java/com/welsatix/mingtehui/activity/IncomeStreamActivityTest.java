/*
 * Logs in a member card, opens the income screen through the Mine tab's entry, and reads the rows
 * the gateway returns. There must be three records: the first is checked on order number, amount,
 * time and frozen state, and the next two only on order number or state.
 */
package com.welsatix.mingtehui.activity;

import static com.welsatix.mingtehui.activity.MainTabGouwucheTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 18: the member's finance records, newest first. */
public class IncomeStreamActivityTest extends GatewayTestCase {

	@Test
	public void memberSeesTheirFinanceRecords() {
		logIn("88000001");
		IncomeStreamActivity activity = Robolectric.buildActivity(IncomeStreamActivity.class,
				MainTabGerenTest.openFromMineTab(R.id.geren_income)).setup().get();
		ListView list = activity.findViewById(R.id.keyword_history_list);
		// The list is filled after an asynchronous load, so the adapter stays null until the
		// gateway answers.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(List.of("订单号：8000012", "金额：￥20.00", "时间：2015-06-20 16:20:00", "冻结中"), List.of(row(list, 0, R.id.tv_order_id),
				row(list, 0, R.id.tv_money), row(list, 0, R.id.tv_time), row(list, 0, R.id.tv_freeze)));
		// These order numbers and states fix the order the gateway returns; a change in sorting
		// fails here.
		assertEquals(List.of("订单号：9000000", "已到账", "订单号：8000009"),
				List.of(row(list, 1, R.id.tv_order_id), row(list, 1, R.id.tv_freeze), row(list, 2, R.id.tv_order_id)));
	}
}
