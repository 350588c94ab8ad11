/*
 * Opens the goods list for a tapped category on the home tab, passing the whole GoodClassVO under
 * the "GoodClassVO" extra; a null item opens nothing.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsatix.mingtehui.model.GoodClassVO;

class MainTabShouyeItemClickListener implements AdapterView.OnItemClickListener {
	final MainTabShouye shouye;
	
	MainTabShouyeItemClickListener(final MainTabShouye shouye) {
		this.shouye = shouye;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoodClassVO vo = (GoodClassVO)parent.getItemAtPosition(position);
		if (vo != null) {
			Intent intent = new Intent();
			// putExtra with an object only compiles when GoodClassVO is Serializable or
			// Parcelable.
			intent.putExtra("GoodClassVO", vo);
			intent.setClass(shouye.context, GoodsListActivity.class);
			shouye.startActivity(intent);
		}
	}
}
