/*
 * Runs store searches on StoreSearchActivity. A blank keyword is refused with a toast. A keyword
 * is trimmed, stored once however often it is searched, and passed to a started StoreListActivity.
 * A history row fills the input without searching, and the last history item clears all saved
 * keywords. The saved list intent then shows the matching store.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.StoreSearchHistoryVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 9: store search from the home tab keeps its keywords once each, clears them, and opens the store list. */
public class StoreSearchActivityTest extends GatewayTestCase {

	/**
	 * Each call builds a new activity, so search history carries over only through the database.
	 */
	StoreSearchActivity search(String keyword) {
		StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
		activity.keywordInput.setText(keyword);
		activity.findViewById(R.id.store_search).performClick();
		return activity;
	}

	@Test
	public void historyWithoutDuplicatesClearAndStoreList() throws Exception {
		// A keyword of spaces only counts as empty.
		StoreSearchActivity first = search("   ");
		assertEquals("亲，请先输入店铺名称或地址关键字", ShadowToast.getTextOfLatestToast());
		assertFalse(first.isFinishing());

		search("解放碑");
		// " 解放碑 " trims to the same keyword, so the table still holds one row for it.
		StoreSearchActivity again = search(" 解放碑 ");
		assertTrue(again.isFinishing());
		Intent list = shadowOf(again).getNextStartedActivity();
		assertEquals(StoreListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("解放碑", list.getStringExtra("name_or_address"));
		assertEquals(1, DatabaseHelper.getInstance(again).getDao(StoreSearchHistoryVO.class)
				.queryForEq("keyword", "解放碑").size());

		StoreSearchActivity shown = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
		ListView history = (ListView) shown.findViewById(R.id.store_history);
		assertEquals(1, Collections.frequency(shown(history, R.id.tv_keyword), "解放碑"));
		// Tapping a history row only fills the input; the screen stays open.
		history.performItemClick(null, shown(history, R.id.tv_keyword).indexOf("解放碑"), 0);
		assertEquals("解放碑", shown.keywordInput.getText().toString());
		assertFalse(shown.isFinishing());

		// The last adapter item works as the clear control: clicking it empties both the list and
		// the table.
		history.getAdapter().getView(history.getAdapter().getCount() - 1, null, history).performClick();
		assertEquals(0, shown(history, R.id.tv_keyword).size());
		assertEquals(0, DatabaseHelper.getInstance(shown).getDao(StoreSearchHistoryVO.class).countOf());

		// The intent kept from the search still opens the list filtered by its keyword.
		StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, list).setup().get();
		waitFor(() -> stores.storeGrid.getAdapter() != null);
		assertEquals(Arrays.asList("解放碑服务中心"), shown(stores.storeGrid, R.id.tv_name));
	}
}
