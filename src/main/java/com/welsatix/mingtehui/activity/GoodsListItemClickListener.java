/*
 * Opens the goods detail screen for a tapped row of the goods list, passing the row's qp_id under
 * the "qp_id" intent extra.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsatix.mingtehui.model.GoodVO;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListActivity activity;
	
	GoodsListItemClickListener(final GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The adapter's items must be GoodVO; any other item type makes this cast throw
		// ClassCastException.
		GoodVO vo = (GoodVO)parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("qp_id" ,vo.getQp_id());
		intent.setClass(activity.context, GoodsDetailActivity.class);
		activity.startActivity(intent);
	}
}
