/*
 * Shows one text row per product class from the caller's list and recycles rows through a tag-held
 * ViewHolder. The caller refreshes it by changing that list and calling notifyDataSetChanged.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodClassVO;

import java.util.List;

/**
 * Function:商品分类adapter
 */
public class GoodClassAdapter extends BaseAdapter {
	List<GoodClassVO> classes;
	Context context;

	public GoodClassAdapter(Context context,List<GoodClassVO> classes) {
		this.classes = classes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_good_class, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView)(convertView.findViewById(R.id.tv_name));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Only the name is bound, and it is set on every call, so a recycled row never shows the
		// previous class.
		holder.nameTv.setText(classes.get(index).getClass_name());
		return convertView;
	}

	static class ViewHolder {
		TextView nameTv;
	}
}
