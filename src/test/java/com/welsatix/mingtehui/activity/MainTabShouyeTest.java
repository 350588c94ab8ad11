/*
 * Drives MainActivity's home tab through Robolectric against the test gateway. openHome fixes a
 * location, builds the activity, drops the first started screen and waits for the class grid's
 * adapter. The helpers names, slides and next then read the grids, the slider and each screen
 * started. The first test checks the loaded content, and that every grid item, slide and header
 * control tapped starts the expected screen with the expected extras. The second loads home online
 * once, then builds it again with the server stopped and expects the same content next to the
 * request-error toast.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodClassVO;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the home tab, loaded for the user's location, and the screens its grids, slides and links open. */
public class MainTabShouyeTest extends GatewayTestCase {
	/**
	 * The seven centres in grid order, joined by single spaces the way names() joins them. Both
	 * tests share it, so the offline grid must match the online one exactly.
	 */
	static final String CENTRES = "朝天门自提点 南岸自提点 南坪配送中心 武侯配送中心 解放碑服务中心 观音桥服务中心 春熙路服务中心";
	static final String CLASSES = "粮油副食 酒水饮料 生鲜果蔬 日用百货";

	/**
	 * The location is set before the activity is built because the city header asserted later is
	 * the district followed by the province, "渝中区" + "重庆市".
	 */
	static MainActivity openHome() {
		BDLocation location = new BDLocation();
		location.setLatitude(29.5573);
		location.setLongitude(106.5771);
		location.setProvince("重庆市");
		location.setDistrict("渝中区");
		LocationClient.setMockLocation(location);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity(); // the splash screen
		GridView classes = activity.findViewById(R.id.maintab_shouye_gv_class);
		// Only the class grid is waited on; the centres grid and the slider are read straight
		// after this returns.
		waitFor(() -> classes.getAdapter() != null);
		return activity;
	}

	/**
	 * Builds each item's view afresh from the adapter, with no recycled view, and reads its
	 * tv_name, so it reflects the adapter's data rather than what is on screen. Items are
	 * space-joined and the trim drops the leading space: items A and B give "A B", and an empty
	 * adapter gives "".
	 */
	static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(' ').append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name)).getText());
		}
		return names.toString().trim();
	}

	/**
	 * Unwraps the slider's InfinitePagerAdapter to reach the real adapter, whose count and
	 * positions are the actual slides rather than the looping range.
	 */
	static SliderAdapter slides(MainActivity activity) {
		return ((InfinitePagerAdapter) ((ViewPagerEx) activity.findViewById(R.id.daimajia_slider_viewpager)).getAdapter()).getRealAdapter();
	}

	/**
	 * Takes the next started intent and fails if it targets another class. If nothing was started,
	 * the intent is null and this throws a NullPointerException instead of an assertion message.
	 */
	static Intent next(MainActivity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void locationLoadsHomeWhoseGridsSlidesAndLinksOpenTheirScreens() {
		MainActivity activity = openHome();
		// Slide image and page URLs are expected under the running gateway's own port.
		String base = "http://127.0.0.1:" + gateway.getPort() + "/gateway/";
		assertEquals("渝中区重庆市", ((TextView) activity.findViewById(R.id.maintab_shouye_city)).getText().toString());
		SliderAdapter slides = slides(activity);
		assertEquals(3, slides.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(base + "img/ad" + (i + 1) + ".png", slides.getSliderView(i).getUrl());
		}
		GridView centres = activity.findViewById(R.id.maintab_shouye_gv_shangjia);
		GridView classes = activity.findViewById(R.id.maintab_shouye_gv_class);
		assertEquals(CENTRES, names(centres));
		assertEquals(CLASSES, names(classes));

		// The first centre carries store code "zs_center" and id "4" to the store screen.
		centres.performItemClick(centres.getAdapter().getView(0, null, centres), 0, 0);
		Intent store = next(activity, StoreDetailActivity.class);
		assertEquals("zs_center", store.getStringExtra("rs_code"));
		assertEquals("4", store.getStringExtra("rs_code_id"));

		// Position 2 is the third class, whose id is "3". Its goods list is then built from the
		// very intent that tap started.
		classes.performItemClick(classes.getAdapter().getView(2, null, classes), 2, 2);
		Intent list = next(activity, GoodsListActivity.class);
		assertEquals("3", ((GoodClassVO) list.getSerializableExtra("GoodClassVO")).getClass_id());
		GoodsListActivity goodsList = Robolectric.buildActivity(GoodsListActivity.class, list).setup().get();
		GridView goods = goodsList.findViewById(R.id.prod_grid);
		waitFor(() -> goods.getAdapter() != null);
		assertEquals("奉节脐橙 5kg", names(goods));

		// The second slide, index 1, links to ad2.html, matching the 1-based image names checked
		// above.
		slides.getSliderView(1).getView().performClick();
		assertEquals(base + "page/ad2.html", next(activity, WebViewActivity.class).getStringExtra("url"));

		activity.findViewById(R.id.maintab_shouye_search).performClick();
		next(activity, StoreSearchActivity.class);
		activity.findViewById(R.id.maintab_shouye_scan).performClick();
		next(activity, ScanCodeActivity.class);
		activity.findViewById(R.id.maintab_shouye_city).performClick();
		next(activity, StoreListActivity.class);
		// The city header and the shopping entry both lead to the store list.
		activity.findViewById(R.id.shopping).performClick();
		next(activity, StoreListActivity.class);
	}

	@Test
	public void withTheServerStoppedTheCachedHomeDataShows() {
		openHome();
		// The activity is rebuilt inside offline() after openHome loaded everything online. The
		// grids and all three slides must still appear while the request-error toast shows.
		offline(() -> {
			MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
			GridView classes = offline.findViewById(R.id.maintab_shouye_gv_class);
			waitFor(() -> classes.getAdapter() != null);
			assertTrue(ShadowToast.showedToast(offline.getString(R.string.error_request)));
			assertEquals(CLASSES, names(classes));
			assertEquals(CENTRES, names(offline.findViewById(R.id.maintab_shouye_gv_shangjia)));
			assertEquals(3, slides(offline).getCount());
		});
	}
}
