/*
 * Maps each of the four bottom tab views to a page of the shared static MainActivity.viewPager
 * (home 0, nearby 1, cart 2, mine 3); a click from any other view id matches no case and changes
 * nothing.
 */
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
		// These page indexes must match the order in which the pager's adapter holds its pages.
		switch (v.getId()) {
		case R.id.tabHome:
			MainActivity.viewPager.setCurrentItem(0);
			break;
		case R.id.tabNearby:
			MainActivity.viewPager.setCurrentItem(1);
			break;
		case R.id.tabCart:
			MainActivity.viewPager.setCurrentItem(2);
			break;
		case R.id.tabMine:
			MainActivity.viewPager.setCurrentItem(3);
			break;
		}
	}

	/**
	 * Called by ScanCodeActivity for every decoded code; the tabs keep no scan state.
	 */
	public static void onScanned() {
	}
}
