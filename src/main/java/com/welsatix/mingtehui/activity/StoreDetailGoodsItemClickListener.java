/*
 * Opens the goods detail screen for a tapped item on a store page. It passes the store's code, id,
 * name and address, taken from the StoreDetailActivity fields, together with the item's qp_id.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsatix.mingtehui.model.GoodVO;

class StoreDetailGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final StoreDetailActivity storeDetailActivity;
	
	StoreDetailGoodsItemClickListener(final StoreDetailActivity storeDetailActivity) {
		this.storeDetailActivity = storeDetailActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		GoodVO vo = (GoodVO)parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("rs_code", storeDetailActivity.rsCode);
		intent.putExtra("rs_code_id", storeDetailActivity.rsCodeId);
		intent.putExtra("rs_name", storeDetailActivity.storeName);
		intent.putExtra("rs_address", storeDetailActivity.storeAddress);
		intent.putExtra("qp_id" ,vo.getQp_id());
		// The intent's source context is the static StoreDetailActivity.instance, not the stored
		// activity, so that static must be non-null when a click arrives, or setClass throws
		// NullPointerException.
		intent.setClass(StoreDetailActivity.instance, GoodsDetailActivity.class);
		storeDetailActivity.startActivity(intent);
	}
}
