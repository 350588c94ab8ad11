// Stand-in for the Baidu map SDK's SDKInitializer: the map engine's start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	static Context context;

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}
}
