package com.welsatix.mingtehui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's installer: Android gives every installed package its signing certificate, Robolectric
 * installs the app unsigned. Named in robolectric.properties.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {

	/**
	 * Applies to every test, since robolectric.properties names this shadow.
	 */
	@Implementation
	@Override
	protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		PackageInfo info = super.getPackageInfo(packageName, flags);
		// Only filled in when signatures were requested and none exist; other lookups pass through
		// unchanged.
		if (info.signatures == null && (flags & PackageManager.GET_SIGNATURES) != 0) {
			info.signatures = new Signature[] {new Signature("30820122")};
		}
		return info;
	}
}
