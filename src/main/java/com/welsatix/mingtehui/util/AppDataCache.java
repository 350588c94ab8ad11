/*
 * Static wrapper over one private SharedPreferences file named by CacheConstants.CACHE_PREFS_NAME;
 * all callers share a single editor, writes commit synchronously, and missing keys read as "".
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsatix.mingtehui.MainApp;

public class AppDataCache {

	/**
	 * The file is opened during class loading, so MainApp.instance must already be set.
	 */
	static SharedPreferences prefs=MainApp.instance.getSharedPreferences(CacheConstants.CACHE_PREFS_NAME, Context.MODE_PRIVATE);
	static SharedPreferences.Editor editor=prefs.edit();

	public static void putString(String key, String value){
		editor.putString(key, value);
		editor.commit();
	}
	public static void remove(String key){
		editor.remove(key);
		editor.commit();
	}
	public static String getString(String key){
		return prefs.getString(key, "");
	}
}
