// Stand-in for the Baidu map SDK's MapView: the map's view, with the map surface, logo, zoom
// controls and scale bar as its children, and the BaiduMap that renders into it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
	final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new View(context));         // map surface
		addView(new ImageView(context));    // logo
		addView(new ZoomControls(context));
		addView(new View(context));         // scale bar
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Whether the map is drawing: between onResume and onPause. */
	boolean resumed;

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		map.clear();
	}
}
