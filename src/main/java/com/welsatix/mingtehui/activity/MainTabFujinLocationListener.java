/*
 * Handles Baidu location results for the nearby tab. A fix is stored app-wide through
 * MainApp.setLocation, its address is shown, moveToMyLocation is called and nearby data is loaded
 * for its coordinates. Without a fix the location client is restarted, and once the attempt count
 * reaches three, nearby data is loaded with empty coordinates.
 */
package com.welsatix.mingtehui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.util.ValidationUtil;

public class MainTabFujinLocationListener implements BDLocationListener {
	final MainTabFujin fujin;
	
	public MainTabFujinLocationListener(MainTabFujin fujin) {
		this.fujin = fujin;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The counter lives on the fragment and is not reset here, so it counts every answer, with
		// or without a fix.
		fujin.locationAttempts++;
		if (!ValidationUtil.isNull(location)) {
			MainApp.setLocation(location);
			String addr=location.getAddrStr();
			// Appending "" turns a null address into the text "null" instead of failing.
			fujin.locationText.setText(addr+"");
			fujin.moveToMyLocation();
			
			String latitude = String.valueOf(location.getLatitude());
			String longitude = String.valueOf(location.getLongitude());
			fujin.loadNearby(latitude, longitude);
		} else {
			// Retry; after the third location answer load without a position
			if (fujin.locationAttempts < 3)
				fujin.locationClient.start();
			// Example: the third answer without a fix leaves locationAttempts at 3, so there is no
			// restart and exactly one fallback load; a fourth such answer does nothing.
			if (fujin.locationAttempts == 3) {
				fujin.locationText.setText("");
				fujin.loadNearby("", "");
			}
		}
	}
}
