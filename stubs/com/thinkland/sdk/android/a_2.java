// Stand-in for the thinkland / juhe data SDK's request callback (obfuscated name a_2).
package com.thinkland.sdk.android;

public abstract class a_2 {
	/** The request failed. */
	public abstract void a(int statusCode, String message, Throwable error);

	/** The service answered with this JSON. */
	public abstract void a(int statusCode, String result);

	/** The request is over (after either answer). */
	public abstract void a();
}
