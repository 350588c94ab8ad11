package com.welsatix.mingtehui.activity;

import android.view.View;

import com.welsatix.mingtehui.R;

public class MainTabClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	public MainTabClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_01:
			MainActivity.viewPager.setCurrentItem(0);
			break;
		case R.id.btn_02:
			MainActivity.viewPager.setCurrentItem(1);
			break;
		case R.id.btn_03:
			MainActivity.viewPager.setCurrentItem(2);
			break;
		case R.id.btn_04:
			MainActivity.viewPager.setCurrentItem(3);
			break;
		}
	}
}
