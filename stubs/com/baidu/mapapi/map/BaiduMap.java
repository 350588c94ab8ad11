// Stand-in for the Baidu map SDK's BaiduMap: the map renderer. Nothing is drawn; what the app sets
// (location layer, centre and zoom, markers, info window, click listeners) is kept for reading,
// and the perform* methods are a user's taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);
		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	LatLng target;
	float zoom = 12;
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	OnMapClickListener mapClickListener;
	OnMarkerClickListener markerClickListener;

	public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
	public boolean isMyLocationEnabled() { return myLocationEnabled; }
	public void setMyLocationData(MyLocationData data) { myLocationData = data; }
	public MyLocationData getLocationData() { return myLocationData; }
	public void setMyLocationConfigeration(MyLocationConfiguration config) { myLocationConfiguration = config; }
	public MyLocationConfiguration getLocationConfigeration() { return myLocationConfiguration; }

	public void animateMapStatus(MapStatusUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}

	public LatLng getTarget() { return target; }
	public float getZoom() { return zoom; }

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() { return markers; }

	public void showInfoWindow(InfoWindow window) { infoWindow = window; }
	public void hideInfoWindow() { infoWindow = null; }
	public InfoWindow getInfoWindow() { return infoWindow; }

	public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

	/** A tap on the map away from markers. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	/** A tap on a marker; true when the listener consumed it. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	void clear() {
		markers.clear();
		infoWindow = null;
	}
}
