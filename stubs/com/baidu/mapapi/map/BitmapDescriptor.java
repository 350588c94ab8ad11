// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker or info-window image, from a
// drawable resource or from a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	final int resourceId;
	final View view;
	boolean recycled;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public int getResourceId() { return resourceId; }
	public View getView() { return view; }
	public boolean isRecycled() { return recycled; }

	public void recycle() {
		recycled = true;
	}
}
