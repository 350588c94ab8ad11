// Stand-in for the Baidu map SDK's InfoWindow: a view shown above a map point; a tap on it reaches
// its listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final BitmapDescriptor bitmap;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	public View getView() { return bitmap.getView(); }
	public LatLng getPosition() { return position; }

	/** A tap on the shown window. */
	public void performClick() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}
}
