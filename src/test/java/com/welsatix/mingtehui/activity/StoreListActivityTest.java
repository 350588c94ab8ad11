/*
 * Tests StoreListActivity: the first store grid, the province, city and district pickers, and a
 * keyword returned from StoreSearchActivity. It also covers a store tap and the list shown with
 * the server stopped. A second test checks pickRandomIndices: distinct numbers from an inclusive
 * range, or null when too many are asked for or the range is empty.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;


import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the store list, its area pickers, the keyword from store search and the offline cache. */
public class StoreListActivityTest extends GatewayTestCase {

	/**
	 * Clicks a picker, waits until a dialog other than before is the latest, clicks the item in it
	 * and returns that dialog. The next pick can then wait for a newer one; pass null the first
	 * time.
	 */
	static AlertDialog pick(View picker, AlertDialog before, int item) {
		picker.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	@Test
	public void listPickersKeywordAndOfflineCache() {
		StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
		waitFor(() -> activity.storeGrid.getAdapter() != null);
		List<String> all = shown(activity.storeGrid, R.id.tv_name);
		// At most 60 stores are shown. They are sorted before comparing so the check does not
		// depend on grid order.
		assertTrue(all.size() <= 60);
		all.sort(null);
		assertEquals("[南坪配送中心, 南岸自提点, 春熙路服务中心, 朝天门自提点, 武侯配送中心, 观音桥服务中心, 解放碑服务中心]", all.toString());

		// Picking a city before a province only gives a toast.
		activity.cityView.performClick();
		assertEquals("亲，请先选择省市.", ShadowToast.getTextOfLatestToast());
		// The first item in each picker leads to 渝中区, which holds two stores.
		AlertDialog dialog = pick(activity.provinceView, null, 0);
		dialog = pick(activity.cityView, dialog, 0);
		dialog = pick(activity.districtView, dialog, 0);
		assertEquals("渝中区", activity.districtView.getText().toString());
		waitFor(() -> shown(activity.storeGrid, R.id.tv_name).size() == 2);
		assertEquals(Arrays.asList("朝天门自提点", "解放碑服务中心"), shown(activity.storeGrid, R.id.tv_name));

		activity.findViewById(R.id.btn_store_search).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		StoreSearchActivity searchActivity = Robolectric.buildActivity(StoreSearchActivity.class, search).setup().get();
		searchActivity.keywordInput.setText("南岸");
		searchActivity.findViewById(R.id.store_search).performClick();
		assertTrue(searchActivity.isFinishing());
		// The keyword "南岸" comes back through the search screen's result; matching by name or
		// address gives two stores.
		shadowOf(activity).receiveResult(search, shadowOf(searchActivity).getResultCode(), shadowOf(searchActivity).getResultIntent());
		waitFor(() -> shown(activity.storeGrid, R.id.tv_name).contains("南岸自提点"));
		assertEquals(Arrays.asList("南岸自提点", "南坪配送中心"), shown(activity.storeGrid, R.id.tv_name));

		// Position 1 is 南坪配送中心, whose store code is "ps_center" and id "3".
		activity.storeGrid.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("ps_center", detail.getStringExtra("rs_code"));
		assertEquals("3", detail.getStringExtra("rs_code_id"));

		// With the server stopped, the list is the last one shown, the keyword result, plus the
		// network-failure toast.
		offline(() -> {
			StoreListActivity cached = Robolectric.buildActivity(StoreListActivity.class).setup().get();
			waitFor(() -> cached.storeGrid.getAdapter() != null);
			assertEquals(Arrays.asList("南岸自提点", "南坪配送中心"), shown(cached.storeGrid, R.id.tv_name));
			waitFor(() -> ShadowToast.showedToast(cached.getString(R.string.network_failure)));
		});
	}

	@Test
	public void pickRandomIndicesTakesDistinctNumbersInRange() {
		// 60 numbers from 3..102 inclusive, a range of 100 values; each must lie in range and
		// appear once.
		int[] picked = StoreListActivity.pickRandomIndices(3, 102, 60);
		assertEquals(60, picked.length);
		HashSet<Integer> seen = new HashSet<>();
		for (int i : picked) {
			assertTrue(i >= 3 && i <= 102);
			assertTrue(seen.add(i));
		}
		// as many as there are: each number once
		int[] every = StoreListActivity.pickRandomIndices(0, 6, 7);
		Arrays.sort(every);
		assertEquals("[0, 1, 2, 3, 4, 5, 6]", Arrays.toString(every));
		// more than there are, or an empty range: nothing
		assertNull(StoreListActivity.pickRandomIndices(0, 6, 8));
		assertNull(StoreListActivity.pickRandomIndices(5, 4, 1));
	}
}
