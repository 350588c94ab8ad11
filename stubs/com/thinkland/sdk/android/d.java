// Stand-in for the thinkland / juhe data SDK's request parameters (obfuscated name d): ordered
// key/value pairs.
package com.thinkland.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class d {
	final List<String> keys = new ArrayList<String>();
	final List<String> values = new ArrayList<String>();

	/** Adds a parameter. */
	public void a(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	/** The number of parameters. */
	public int a() {
		return keys.size();
	}

	public String a(int i) {
		return keys.get(i);
	}

	public String b(int i) {
		return values.get(i);
	}

	/** The value of a key, or null. */
	String get(String key) {
		int i = keys.indexOf(key);
		return i < 0 ? null : values.get(i);
	}
}
