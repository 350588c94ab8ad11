/*
 * Handles Baidu location results for the home tab. On a fix it stores the location app-wide, stops
 * the shared static location client, shows district followed by province as the city label and
 * requests home data for the coordinates. Without a fix it restarts the client until three answers
 * have arrived, then clears the label, requests home data with empty coordinates and shows a
 * toast.
 */
package com.welsatix.mingtehui.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.util.ValidationUtil;

public class MainTabShouyeLocationListener implements BDLocationListener {
	final MainTabShouye shouye;
	
	public MainTabShouyeLocationListener(MainTabShouye shouye) {
		this.shouye = shouye;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		shouye.locationAttempts++;
		if (!ValidationUtil.isNull(location)) {
			MainApp.setLocation(location);
			// Unlike the nearby tab's listener, this one stops the client after the first fix.
			MainTabShouye.locationClient.stop();
			// Example: "Haidian" and "Beijing" give "HaidianBeijing"; a null part becomes the text
			// "null". The no_location string is used only when both parts are empty.
			String locationName=location.getDistrict()+""+location.getProvince();
			if (ValidationUtil.isEmpty(location.getDistrict())&&ValidationUtil.isEmpty(location.getProvince())){
				shouye.cityTextView.setText(shouye.getResources().getText(R.string.no_location));
			}else{
				shouye.cityTextView.setText(locationName);
			}
			// A label of 9 or more characters is shrunk to text size 16 in scaled units; a label
			// of 8 characters keeps its size.
			if (shouye.cityTextView.getText().length()>8){
				shouye.cityTextView.setTextSize(16);
			}
			shouye.requestHomeData(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
		} else {
			// Retry; after the third location answer load without a position
			if (shouye.locationAttempts < 3)
				MainTabShouye.locationClient.start();
			if (shouye.locationAttempts == 3) {
				shouye.cityTextView.setText("");
				shouye.requestHomeData("", "");
				Toast toast = Toast.makeText(shouye.context, "", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
}
