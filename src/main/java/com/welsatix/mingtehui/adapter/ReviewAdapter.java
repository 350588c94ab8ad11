/*
 * Shows product reviews, one row per review with the reviewer name, text and time, and recycles
 * rows through a ViewHolder. The caller's list is read on every call, so the caller changes it and
 * calls notifyDataSetChanged to refresh.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodReviewVO;

import java.util.List;

/**
 * Function:商品评价adapter
 */
public class ReviewAdapter extends BaseAdapter {
	List<GoodReviewVO> reviews;
	Context context;

	public ReviewAdapter(Context context,List<GoodReviewVO> reviews) {
		this.reviews = reviews;
		this.context = context;
	}

	@Override
	public int getCount() {
		return reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not survive list changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_review, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView)(convertView.findViewById(R.id.tv_name));
			holder.contentTv = (TextView)(convertView.findViewById(R.id.tv_content));
			holder.timeTv = (TextView)(convertView.findViewById(R.id.tv_time));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		GoodReviewVO vo = reviews.get(index);
		// All three views are set on each bind straight from the review fields, so recycled rows
		// never keep old text; TextView shows a null field as empty text.
		holder.nameTv.setText(vo.getMe_username());
		holder.contentTv.setText(vo.getQpr_content());
		holder.timeTv.setText(vo.getQpr_ctime());
		return convertView;
	}

	static class ViewHolder {
		TextView nameTv;
		TextView contentTv;
		TextView timeTv;
	}
}
