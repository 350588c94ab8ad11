/*
 * Reacts to a tap on a map marker's info window in the nearby tab by reading the FwCenterVO stored
 * under "info" in the marker's extra bundle. An entry whose rs_code is not "mx_seller" opens the
 * store detail screen. An "mx_seller" entry that has a telephone number opens the dialer with that
 * number filled in.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.util.ValidationUtil;

class MarkerInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final MainTabFujin fujin;
	Marker marker;
	
	public MarkerInfoWindowClickListener(MainTabFujin fujin, Marker marker) {
		this.fujin = fujin;
		this.marker = marker;
	}
	
	@Override
	public void onInfoWindowClick() {
		FwCenterVO vo = (FwCenterVO) marker.getExtraInfo().get("info");
		if (!ValidationUtil.isNull(vo) && !"mx_seller".equals(vo.getRs_code())) {
			Intent intent = new Intent();
			intent.putExtra("rs_code", vo.getRs_code());
			intent.putExtra("rs_code_id", vo.getId());
			intent.setClass(fujin.activity, StoreDetailActivity.class);
			fujin.activity.startActivity(intent);
		} else if (!ValidationUtil.isEmpty(vo.getTelephone())) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL only shows the number in the dialer without placing a call, so it needs
			// no call permission.
			intent.setData(Uri.parse("tel:" + vo.getTelephone()));
			fujin.startActivity(intent);
		}
	}
}
