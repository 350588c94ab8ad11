/*
 * Checks GoodsListActivity with each of its two extras: a GoodClassVO for a category and a
 * GoodsSearchHistoryVO named backRes for a keyword. Category 1 holds ten goods: the first page
 * shows nine, one load-more tap adds the tenth, and a second tap only toasts. A keyword with no
 * match gives an empty grid. With the gateway stopped, category 4 still shows two goods and a
 * no-network toast.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the goods of a category, 9 a page, "load more" until "no more"; the goods of a keyword; the cached first page. */
public class GoodsListActivityTest extends GatewayTestCase {
	/**
	 * Category 1's first page in the order the gateway sends it, nine names.
	 */
	static final List<String> PAGE1 = Arrays.asList("绿豆 1kg", "黄小米 1kg", "牛油火锅底料 400g", "生抽酱油 500ml",
			"老陈醋 500ml", "鸡蛋挂面 1kg", "菜籽油 5L", "压榨花生油 5L", "东北大米 10kg");

	/**
	 * Waits until the grid has an adapter, so shown can read its rows.
	 */
	static GoodsListActivity open(String extra, java.io.Serializable value) {
		Intent intent = new Intent().putExtra(extra, value);
		GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
		waitFor(() -> activity.goodsGrid.getAdapter() != null);
		return activity;
	}

	@Test
	public void categoryPagesKeywordAndCachedFirstPage() {
		GoodsListActivity activity = open("GoodClassVO", new Gson().fromJson("{\"class_id\":\"1\",\"class_name\":\"粮油副食\"}", GoodClassVO.class));
		assertEquals(PAGE1, shown(activity.goodsGrid, R.id.tv_name));
		// The price shows with a yen sign and two decimals.
		assertEquals("￥14.50", shown(activity.goodsGrid, R.id.tv_price).get(0));

		activity.findViewById(R.id.load_more).performClick();
		// Load more appends the tenth good after the nine, so 9 + 1 = 10.
		waitFor(() -> shown(activity.goodsGrid, R.id.tv_name).size() == 10);
		assertEquals("五常大米 5kg", shown(activity.goodsGrid, R.id.tv_name).get(9));
		activity.findViewById(R.id.load_more).performClick();
		waitFor(() -> "亲，没有更多数据了..".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, shown(activity.goodsGrid, R.id.tv_name).size());

		// Row 9 is the good with id 101, which goes to the detail screen as qp_id.
		activity.goodsGrid.performItemClick(null, 9, 9);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("qp_id"));

		GoodsSearchHistoryVO keyword = new GoodsSearchHistoryVO();
		keyword.setKeyword("榴莲");
		// No match still sets an adapter, only with zero rows.
		assertEquals(0, shown(open("backRes", keyword).goodsGrid, R.id.tv_name).size());
		keyword.setKeyword("大米");
		GoodsListActivity found = open("backRes", keyword);
		assertEquals(Arrays.asList("东北大米 10kg", "五常大米 5kg"), shown(found.goodsGrid, R.id.tv_name));

		offline(() -> {
			GoodsListActivity cached = open("GoodClassVO", new Gson().fromJson("{\"class_id\":\"4\"}", GoodClassVO.class));
			assertEquals(Arrays.asList("东北大米 10kg", "五常大米 5kg"), shown(cached.goodsGrid, R.id.tv_name));
			waitFor(() -> ShadowToast.showedToast(cached.getString(R.string.unnetwork)));
		});
	}
}
