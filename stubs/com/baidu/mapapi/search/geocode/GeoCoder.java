// Stand-in for the Baidu map SDK's GeoCoder: the address search service. It answers on the main
// looper from the addresses put with putAddress: a known address in the same city gives its point,
// anything else "not found".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {
	private static final Map<String, LatLng> ADDRESSES = new LinkedHashMap<String, LatLng>();

	final Handler handler = new Handler(Looper.getMainLooper());
	OnGetGeoCoderResultListener listener;

	/** Makes an address of a city known to the service. */
	public static void putAddress(String city, String address, LatLng point) {
		ADDRESSES.put(city + "\n" + address, point);
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		// The typed address may say more than the known one (e.g. a city name before it).
		for (Map.Entry<String, LatLng> e : ADDRESSES.entrySet()) {
			String[] key = e.getKey().split("\n", 2);
			if (key[0].equals(option.city) && option.address != null && option.address.contains(key[1])) {
				result.location = e.getValue();
				break;
			}
		}
		if (result.location == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
