/*
 * Drives GoodsSearchActivity through three Robolectric instances that share the search-history
 * database. The first screen refuses a blank keyword with a toast, then finishes with the trimmed
 * keyword as its result. A later screen's history row copies the keyword back into the input.
 * Searching it again leaves a single stored row, and clicking the list's last item empties both
 * the list and the table.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 11: goods search returns the keyword and keeps it once in its history, which can be cleared. */
public class GoodsSearchActivityTest extends GatewayTestCase {

	@Test
	public void returnsKeywordKeepsHistoryOnceAndClears() throws Exception {
		GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		// A lone space counts as empty, so the keyword is trimmed before the check and the screen
		// stays open.
		activity.keywordInput.setText(" ");
		activity.findViewById(R.id.do_search_link).performClick();
		assertEquals("亲，请先输入商品名称关键字", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The padding is stripped: the result extra carries the two-character keyword with no
		// spaces.
		activity.keywordInput.setText(" 大米 ");
		activity.findViewById(R.id.do_search_link).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(GoodsSearchActivity.SEARCH_RESULT_CODE, shadowOf(activity).getResultCode());
		assertEquals("大米", shadowOf(activity).getResultIntent().getStringExtra("keyword"));

		GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		ListView history = (ListView) again.findViewById(R.id.keyword_history_list);
		// Finds the row whose keyword view shows the saved word; the same index serves as both
		// position and id for the click.
		int row = shown(history, R.id.tv_keyword).indexOf("大米");
		history.performItemClick(null, row, row);
		assertEquals("大米", again.keywordInput.getText().toString());
		again.findViewById(R.id.do_search_link).performClick();
		assertEquals("大米", shadowOf(again).getResultIntent().getStringExtra("keyword"));
		// Searching a keyword already in history must not add a second record: exactly one row
		// matches.
		assertEquals(1, DatabaseHelper.getInstance(again).getDao(GoodsSearchHistoryVO.class).queryForEq("keyword", "大米").size());

		GoodsSearchActivity shown = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		history = (ListView) shown.findViewById(R.id.keyword_history_list);
		assertEquals(1, Collections.frequency(shown(history, R.id.tv_keyword), "大米"));
		// The view at the adapter's last position acts as the clear control; clicking it must
		// empty both the list and the table.
		history.getAdapter().getView(history.getAdapter().getCount() - 1, null, history).performClick();
		assertEquals(0, shown(history, R.id.tv_keyword).size());
		assertEquals(0, DatabaseHelper.getInstance(shown).getDao(GoodsSearchHistoryVO.class).countOf());
	}
}
