/*
 * Drives GoodsDetailActivity against the test gateway. The first test loads product 101 with its
 * reviews and checks that a blank review is not sent while a new one is appended. It then follows
 * the add-to-cart and cart buttons, logs in, and reopens the product with the gateway stopped.
 * That shows the copy kept in the database with the member price, plus a network toast. The second
 * test opens the product from a store's intent, getting that store's stock and name, then opens an
 * unknown id, where add-to-cart starts nothing.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 13: a product with its price by login state, its reviews, a new review, add to cart, the cart tab, the stored copy. */
public class GoodsDetailActivityTest extends GatewayTestCase {

	static GoodsDetailActivity open(String qpId) {
		return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("qp_id", qpId)).setup().get();
	}

	@Test
	public void productReviewsNewReviewCartAndStoredCopy() throws Exception {
		// MainActivity is built first, so the cart button has a pager to switch.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GoodsDetailActivity activity = open("101");
		// The reviews and the product arrive in separate replies, and both must be in.
		waitFor(() -> "商品评价（2）".equals(text(activity, R.id.tv_reviews_title)) && activity.good != null);
		assertEquals("五常大米 5kg", text(activity, R.id.tv_productname));
		assertEquals("非会员:￥45.00", text(activity, R.id.tv_price1));
		// The loaded product is stored under its qp_id, and the offline part below reads it back.
		assertEquals("五常大米 5kg", ((GoodVO) DatabaseHelper.getInstance(activity).getDao(GoodVO.class).queryForId("101")).getQp_name());
		ListView reviews = (ListView) activity.findViewById(R.id.lv_reviewlist);
		assertEquals(Arrays.asList("包装完好，送货快。", "米很香，回购了。"), shown(reviews, R.id.tv_content));

		EditText input = (EditText) activity.findViewById(R.id.et_review_text);
		input.setText("  ");
		activity.findViewById(R.id.btn_submit_reviews).performClick();
		// A blank review has no reply to wait for, so settle lets any request finish before the
		// count is checked.
		settle();
		assertEquals(2, gateway.reviews("101").size());
		input.setText("煮粥很好吃");
		activity.findViewById(R.id.btn_submit_reviews).performClick();
		waitFor(() -> "商品评价（3）".equals(text(activity, R.id.tv_reviews_title)));
		List<Map<String, Object>> held = gateway.reviews("101");
		// The new review comes third, after the two already held.
		assertEquals("煮粥很好吃", held.get(2).get("qpr_content"));
		assertEquals("煮粥很好吃", shown(reviews, R.id.tv_content).get(2));
		assertEquals("", input.getText().toString());

		activity.findViewById(R.id.btn_detail_add_to_cart).performClick();
		Intent cart = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("101", cart.getStringExtra("qp_id"));
		assertEquals("五常大米 5kg", ((GoodVO) cart.getSerializableExtra("goodVO")).getQp_name());

		activity.findViewById(R.id.iv_detail_go_shopping_cart).performClick();
		// Pager page 2 is the cart tab, and the detail screen finishes after switching to it.
		assertEquals(2, MainActivity.viewPager.getCurrentItem());
		assertTrue(activity.isFinishing());
		main.finish();

		// After login, the price shown changes from the non-member 45.00 to the member 42.00.
		logIn("88000001");
		offline(() -> {
			GoodsDetailActivity stored = open("101");
			waitFor(() -> stored.good != null);
			assertEquals("五常大米 5kg", text(stored, R.id.tv_productname));
			assertEquals("会员:￥42.00", text(stored, R.id.tv_price1));
			// The stored copy is shown first, and the failed request then raises the bad-network
			// toast.
			waitFor(() -> ShadowToast.showedToast(stored.getString(R.string.network_bad)));
		});
	}

	@Test
	public void productOfAStoreAndUnknownProduct() {
		// The store's extras with a product id make the page show the product as that store holds
		// it.
		Intent intent = StoreDetailActivityTest.store().putExtra("qp_id", "101").putExtra("rs_name", "解放碑服务中心");
		GoodsDetailActivity atStore = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		waitFor(() -> atStore.good != null);
		// qp_number is the stock at this store, 20 here.
		assertEquals("20", atStore.good.getQp_number());
		assertEquals("解放碑服务中心", text(atStore, R.id.tv_rs_name));
		assertEquals(View.VISIBLE, atStore.findViewById(R.id.tv_rs_name_label).getVisibility());

		GoodsDetailActivity activity = open("999");
		waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(activity.good);
		// With good still null, the button only toasts and starts no screen.
		activity.findViewById(R.id.btn_detail_add_to_cart).performClick();
		assertEquals("产品信息获取失败，请重试...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
