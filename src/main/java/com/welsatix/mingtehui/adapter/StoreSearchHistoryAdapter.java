/*
 * Shows stored store-search keywords as a simple list, one row per history entry. Each row is
 * inflated from adapter_search_history and displays only that entry's keyword.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.StoreSearchHistoryVO;

import java.util.List;

/**
 * Function:店铺搜索历史adapter
 */
public class StoreSearchHistoryAdapter extends BaseAdapter {
	List<StoreSearchHistoryVO> histories;
	Context context;

	public StoreSearchHistoryAdapter(Context context,List<StoreSearchHistoryVO> histories) {
		this.histories = histories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_history, null);
		((TextView)(convertView.findViewById(R.id.tv_keyword))).setText(histories.get(index).getKeyword());
		return convertView;
	}
}
