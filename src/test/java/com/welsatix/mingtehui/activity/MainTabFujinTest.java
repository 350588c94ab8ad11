/*
 * Drives the Nearby tab (page 1 of MainActivity) through Baidu's map classes: LocationClient's
 * mock location, addresses registered with GeoCoder, and BaiduMap's target, markers and info
 * window. Expected markers are fetched straight from the gateway's nearby endpoint. They are
 * compared with what shown() reads off the map, both keyed by centre name with the icon of the
 * centre's rs_code as value. openNearbyTab builds a fresh MainActivity for each test and sets the
 * activity and map fields that the helpers read.
 */
package com.welsatix.mingtehui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.google.gson.Gson;
import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.FwCenterVO;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the Nearby tab's map, markers, area pickers and address search. */
public class MainTabFujinTest extends GatewayTestCase {
	/**
	 * Maps each centre kind's rs_code to the drawable its marker must carry.
	 */
	static final Map<String, Integer> ICONS = Map.of("fw_center", R.drawable.icon_fw, "ps_center", R.drawable.icon_ps,
			"zs_center", R.drawable.icon_zs, "mx_seller", R.drawable.icon_sx);

	/**
	 * Set by openNearbyTab; read by text, shown and marker.
	 */
	MainActivity activity;
	BaiduMap map;

	@Test
	public void locationCentresMapAndMarksNearbyCentresByKind() throws Exception {
		LocationClient.setMockLocation(location(29.56, 106.575, "重庆市渝中区民族路"));
		openNearbyTab();
		Map<String, Integer> expected = nearby("29.56", "106.575");
		// The location fix and the nearby load are both asynchronous, so the wait polls until the
		// map has a target and exactly the expected markers.
		waitFor(() -> map.getTarget() != null && shown().equals(expected));

		// All four icons must appear, so the gateway holds a centre of every kind near this point.
		assertEquals(new HashSet<>(ICONS.values()), new HashSet<>(expected.values()));
		assertEquals(29.56, map.getTarget().latitude, 0);
		assertEquals(106.575, map.getTarget().longitude, 0);
		assertEquals(17, map.getZoom(), 0);
		assertTrue(map.isMyLocationEnabled());
		assertEquals(29.56, map.getLocationData().latitude, 0);
		assertEquals(106.575, map.getLocationData().longitude, 0);
		assertEquals("重庆市渝中区民族路", text(R.id.mtfj_location));
	}

	@Test
	public void markerTapShowsNameAndPhoneAndInfoWindowOpensStoreOrDials() throws Exception {
		LocationClient.setMockLocation(location(29.56, 106.575, "重庆市渝中区民族路"));
		openNearbyTab();
		waitFor(() -> shown().containsKey("解放碑服务中心") && shown().containsKey("民心商街小店"));

		map.performMarkerClick(marker("解放碑服务中心"));
		assertEquals("解放碑服务中心", ((TextView) map.getInfoWindow().getView().findViewById(R.id.iw_name)).getText().toString());
		assertEquals("023-63000001", ((TextView) map.getInfoWindow().getView().findViewById(R.id.iw_phone)).getText().toString());
		// Tapping the info window of this centre opens its store page, passing rs_code and its id
		// as extras.
		map.getInfoWindow().performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("fw_center", store.getStringExtra("rs_code"));
		assertEquals("1", store.getStringExtra("rs_code_id"));
		StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, store).setup().get();
		waitFor(() -> "解放碑服务中心".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));

		// A tap elsewhere on the map closes the info window before the next marker is tried.
		map.performMapClick(new LatLng(29.5, 106.5));
		assertNull(map.getInfoWindow());
		map.performMarkerClick(marker("民心商街小店"));
		assertEquals("13800000005", ((TextView) map.getInfoWindow().getView().findViewById(R.id.iw_phone)).getText().toString());
		// For this shop the same tap starts a dial intent with its phone number instead of a store
		// page.
		map.getInfoWindow().performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000005", dial.getDataString());
	}

	@Test
	public void areaPickersThenAddressSearchRecentresAndReloads() throws Exception {
		GeoCoder.putAddress("四川省", "成都市春熙路", new LatLng(30.6574, 104.0808));
		openNearbyTab();
		settle();

		// The city picker needs a province first: it shows a toast and opens no dialog.
		activity.findViewById(R.id.mtfj_city).performClick();
		assertEquals("亲，请先选择省市.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.findViewById(R.id.mtfj_province).performClick();
		// The province list loads asynchronously; passing null waits for the first dialog of any
		// kind.
		AlertDialog provinces = waitForDialog(null);
		assertArrayEquals(new CharSequence[] {"重庆市", "四川省"}, shadowOf(provinces).getItems());
		shadowOf(provinces).clickOnItem(1);
		assertEquals("四川省", text(R.id.mtfj_province));
		activity.findViewById(R.id.mtfj_city).performClick();
		// Passing the province dialog makes the wait end only when a newer dialog appears.
		AlertDialog cities = waitForDialog(provinces);
		assertArrayEquals(new CharSequence[] {"成都市"}, shadowOf(cities).getItems());
		shadowOf(cities).clickOnItem(0);
		assertEquals("成都市", text(R.id.mtfj_city));

		EditText address = activity.findViewById(R.id.mtfj_address);
		address.setText("天府大道999号");
		activity.findViewById(R.id.mtfj_search).performClick();
		// An address not registered with GeoCoder gives the no-data toast and leaves the map
		// without a target.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("亲，没有找到相关数据，请修改检索条件", ShadowToast.getTextOfLatestToast());
		assertNull(map.getTarget());

		address.setText("春熙路");
		activity.findViewById(R.id.mtfj_search).performClick();
		Map<String, Integer> chengdu = nearby("30.6574", "104.0808");
		// Requires only the Chengdu centres to be present, so markers already on the map from the
		// first load do not fail the wait.
		waitFor(() -> shown().entrySet().containsAll(chengdu.entrySet()));
		assertEquals(Set.of("春熙路服务中心", "武侯配送中心"), chengdu.keySet());
		assertEquals(30.6574, map.getTarget().latitude, 0);
		assertEquals(104.0808, map.getTarget().longitude, 0);
		// The searched point's pin is the one marker without extra info, which is also why shown()
		// leaves it out.
		Marker pin = map.getMarkers().stream().filter(m -> m.getExtraInfo() == null).findFirst().get();
		assertEquals(R.drawable.icon_pos, pin.getIcon().getResourceId());
		assertEquals(30.6574, pin.getPosition().latitude, 0);
	}

	@Test
	public void withoutLocationFallbackCoordinatesAreUsed() throws Exception {
		openNearbyTab();
		// With no mock location the failure text appears at once.
		assertEquals("定位失败：请开启手机GPS重试...", text(R.id.mtfj_location));
		// The markers must equal the gateway's answer for these fixed coordinates, which the tab
		// uses while it has no fix; the map gets no target and no location layer.
		Map<String, Integer> expected = nearby("29.579465", "106.539692");
		waitFor(() -> shown().equals(expected));
		assertNull(map.getTarget());
		assertFalse(map.isMyLocationEnabled());

		// after the third failed fix the tab loads without a position: the gateway's fallback
		waitFor(() -> text(R.id.mtfj_location).isEmpty());
		// Once the label is cleared the reload must not change the markers.
		settle();
		assertEquals(expected, shown());
	}

	@Test
	public void aCentreWithoutCoordinatesIsLeftOffTheMap() throws Exception {
		openNearbyTab();
		waitFor(() -> shown().containsKey("解放碑服务中心"));
		MainTabFujin fujin = (MainTabFujin) activity.fragments.get(1);
		// A centre parsed without coordinates is put first in the list. addCenterMarkers must
		// leave it off the map and drop it from centerList while keeping the others.
		fujin.centerList.add(0, new Gson().fromJson("{\"name\":\"无坐标中心\",\"rs_code\":\"fw_center\"}", FwCenterVO.class));
		fujin.addCenterMarkers();
		assertFalse(shown().containsKey("无坐标中心"));
		assertFalse(fujin.centerList.stream().anyMatch(c -> "无坐标中心".equals(c.getName())));
		assertTrue(shown().containsKey("解放碑服务中心"));
	}

	void openNearbyTab() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Takes the splash-screen intent off the queue so later reads see only what the tab
		// starts.
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.tabNearby).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, MainActivity.viewPager.getCurrentItem());
		map = ((MapView) activity.findViewById(R.id.maintabfujin_map)).getMap();
	}

	AlertDialog waitForDialog(AlertDialog previous) {
		// Compares by reference, so any dialog other than previous ends the wait.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The centres the map marks: name -> marker icon. */
	Map<String, Integer> shown() {
		Map<String, Integer> shown = new HashMap<>();
		for (Marker m : map.getMarkers()) {
			// Only centre markers carry extra info, holding the FwCenterVO under "info". Two
			// centres with one name collapse into one entry, the later marker winning.
			if (m.getExtraInfo() != null) {
				shown.put(((FwCenterVO) m.getExtraInfo().get("info")).getName(), m.getIcon().getResourceId());
			}
		}
		return shown;
	}

	Marker marker(String name) {
		// get() throws NoSuchElementException when no centre marker has the name.
		return map.getMarkers().stream().filter(m -> m.getExtraInfo() != null
				&& name.equals(((FwCenterVO) m.getExtraInfo().get("info")).getName())).findFirst().get();
	}

	/** The gateway's own nearby answer: name -> the icon of its kind. */
	static Map<String, Integer> nearby(String lat, String lng) throws Exception {
		// Queries the gateway's nearby endpoint directly on its local port, outside the app.
		URL url = new URL("http://127.0.0.1:" + gateway.getPort() + "/gateway/app_opcenter/nearby?lat=" + lat + "&lng=" + lng);
		JSONObject data = new JSONObject(new String(url.openStream().readAllBytes(), UTF_8)).getJSONObject("data");
		Map<String, Integer> expected = new HashMap<>();
		// One list per centre kind. A centre whose rs_code is not in ICONS gets a null icon, which
		// makes the comparison with the map fail.
		for (String list : new String[] {"fw_center_list", "ps_center_list", "zs_center_list", "mx_seller_list"}) {
			JSONArray centres = data.getJSONArray(list);
			for (int i = 0; i < centres.length(); i++) {
				expected.put(centres.getJSONObject(i).getString("name"), ICONS.get(centres.getJSONObject(i).getString("rs_code")));
			}
		}
		return expected;
	}

	static BDLocation location(double lat, double lng, String address) {
		BDLocation location = new BDLocation();
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setRadius(30);
		location.setAddrStr(address);
		return location;
	}
}
