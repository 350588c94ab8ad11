// Stand-in for the thinkland / juhe data SDK's init class (obfuscated name c): c.a(Context) starts it.
package com.thinkland.sdk.android;

import android.content.Context;

public class c {
	static Context context;

	public static void a(Context ctx) {
		context = ctx;
	}
}
