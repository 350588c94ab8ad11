/*
 * Opens StoreDetailActivity for store fw_center / 1. It checks the header and all nine products,
 * and a category button that filters to one product and restores all on a second tap. It also
 * covers a keyword search round trip through GoodsSearchActivity, the extras a product tap
 * carries, and one history row in the local database. The store is then rebuilt with the server
 * stopped and must still show its name and products along with the system-busy toast.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.StoreDetailHistoryVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 10: a store's header, its category filter on and off, product search, product tap, offline copy. */
public class StoreDetailActivityTest extends GatewayTestCase {
	/**
	 * The nine products in the order the unfiltered grid shows them.
	 */
	static final List<String> ALL = Arrays.asList("五常大米 5kg", "东北大米 10kg", "压榨花生油 5L", "鸡蛋挂面 1kg",
			"老陈醋 500ml", "牛油火锅底料 400g", "山城啤酒 330ml×24", "奉节脐橙 5kg", "竹浆抽纸 10包");

	static Intent store() {
		return new Intent().putExtra("rs_code", "fw_center").putExtra("rs_code_id", "1");
	}

	@Test
	public void headerCategoryFilterSearchProductTapAndOfflineCopy() throws Exception {
		StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class, store()).setup().get();
		waitFor(() -> activity.goodsGrid.getAdapter() != null);
		assertEquals("解放碑服务中心", text(activity, R.id.name));
		assertEquals("重庆市", text(activity, R.id.city));
		assertEquals("023-63000001", text(activity, R.id.telephone));
		assertEquals(ALL, shown(activity.goodsGrid, R.id.tv_name));

		LinearLayout categories = (LinearLayout) activity.findViewById(R.id.brand_container);
		// Four category buttons; the one at index 1 is drinks, which holds only the beer.
		assertEquals(4, categories.getChildCount());
		assertEquals("酒水饮料", ((Button) categories.getChildAt(1)).getText().toString());
		categories.getChildAt(1).performClick();
		waitFor(() -> shown(activity.goodsGrid, R.id.tv_name).size() == 1);
		assertEquals(Arrays.asList("山城啤酒 330ml×24"), shown(activity.goodsGrid, R.id.tv_name));
		// Tapping the same category again turns the filter off.
		categories.getChildAt(1).performClick();
		waitFor(() -> shown(activity.goodsGrid, R.id.tv_name).size() == ALL.size());

		activity.findViewById(R.id.scan).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		GoodsSearchActivity searchActivity = Robolectric.buildActivity(GoodsSearchActivity.class, search).setup().get();
		searchActivity.keywordInput.setText("大米");
		searchActivity.findViewById(R.id.do_search_link).performClick();
		// Robolectric does not deliver activity results, so the search screen's result is passed
		// back by hand against the intent the store started.
		shadowOf(activity).receiveResult(search, shadowOf(searchActivity).getResultCode(), shadowOf(searchActivity).getResultIntent());
		waitFor(() -> shown(activity.goodsGrid, R.id.tv_name).size() == 2);
		assertEquals(Arrays.asList("五常大米 5kg", "东北大米 10kg"), shown(activity.goodsGrid, R.id.tv_name));

		// Position 1 in the searched list is 东北大米 10kg, id "102"; the store's code and id are
		// passed on with it.
		activity.goodsGrid.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("qp_id"));
		assertEquals("fw_center", detail.getStringExtra("rs_code"));
		assertEquals("1", detail.getStringExtra("rs_code_id"));

		// Exactly one history row exists for this store after the visit.
		assertEquals(1, DatabaseHelper.getInstance(activity).getDao(StoreDetailHistoryVO.class).queryBuilder()
				.where().eq("rs_code", "fw_center").and().eq("rs_code_id", "1").countOf());
		offline(() -> {
			StoreDetailActivity cached = Robolectric.buildActivity(StoreDetailActivity.class, store()).setup().get();
			waitFor(() -> ShadowToast.showedToast(cached.getString(R.string.system_busy)));
			assertEquals("解放碑服务中心", text(cached, R.id.name));
			assertTrue(shown(cached.goodsGrid, R.id.tv_name).contains("五常大米 5kg"));
		});
	}
}
