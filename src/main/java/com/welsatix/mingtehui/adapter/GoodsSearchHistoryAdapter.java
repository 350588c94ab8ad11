/*
 * Shows one row per past search keyword from the caller's list and reuses recycled rows through a
 * ViewHolder in the view tag. Because the list is read on every call, the caller refreshes it with
 * notifyDataSetChanged after changing the list.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;

import java.util.List;

/**
 * Function:商品搜索历史adapter
 */
public class GoodsSearchHistoryAdapter extends BaseAdapter {
	List<GoodsSearchHistoryVO> histories;
	Context context;

	public GoodsSearchHistoryAdapter(Context context,List<GoodsSearchHistoryVO> histories) {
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
		ViewHolder holder;
		if(convertView==null){
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// in its tag is reused, which avoids repeated findViewById calls.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_search_history, null);
			holder = new ViewHolder();
			holder.keywordTv = (TextView)(convertView.findViewById(R.id.tv_keyword));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Set on every bind, so recycled rows always show their own keyword.
		holder.keywordTv.setText(histories.get(index).getKeyword());
		return convertView;
	}

	static class ViewHolder {
		TextView keywordTv;
	}
}
