/*
 * Opens the store detail screen for a tapped row of the store list, passing the row's rs_code and
 * id under the "rs_code" and "rs_code_id" extras.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsatix.mingtehui.model.FwCenterVO;

class StoreListItemClickListener implements AdapterView.OnItemClickListener {
	final StoreListActivity storeListActivity;
	
	StoreListItemClickListener(final StoreListActivity storeListActivity) {
		this.storeListActivity = storeListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Rows must be FwCenterVO; any other adapter item type makes this cast throw.
		FwCenterVO vo = (FwCenterVO)parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("rs_code", vo.getRs_code());
		intent.putExtra("rs_code_id", vo.getId());
		intent.setClass(storeListActivity.context, StoreDetailActivity.class);
		storeListActivity.startActivity(intent);
	}
}
