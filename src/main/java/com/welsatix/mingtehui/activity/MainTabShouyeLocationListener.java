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
		shouye.payProductIds++;
		if (!ValidationUtil.isNull(location)) {
			MainApp.setLocation(location);
			MainTabShouye.locationClient.stop();
			String local=location.getDistrict()+""+location.getProvince();
			if (ValidationUtil.isEmpty(location.getDistrict())&&ValidationUtil.isEmpty(location.getProvince())){
				shouye.storeTextView.setText(shouye.getResources().getText(R.string.no_location));
			}else{
				shouye.storeTextView.setText(local);
			}
			if (shouye.storeTextView.getText().length()>8){
				shouye.storeTextView.setTextSize(16);
			}
			shouye.requestHomeData(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
		} else {
			// Retry; after the third failed attempt load without a position
			if (shouye.payProductIds < 3)
				MainTabShouye.locationClient.start();
			if (shouye.payProductIds == 3) {
				shouye.storeTextView.setText("");
				shouye.requestHomeData("", "");
				Toast toast = Toast.makeText(shouye.context, "", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
}
