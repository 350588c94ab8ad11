/*
 * Binds a product list to rows of logo, name and price, and reuses recycled rows through a
 * ViewHolder kept in each row's tag. The adapter reads the caller's list directly, so the caller
 * refreshes it by changing that list and calling notifyDataSetChanged. MainApp.userInfo is checked
 * at bind time, so after a login or logout the shown price changes only when rows are redrawn.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.util.List;

/**
 * Function:商品列表adapter
 */
public class GoodAdapter extends BaseAdapter {
	List<GoodVO> goods;
	Context context;

	public GoodAdapter(Context context,List<GoodVO> goods) {
		this.goods = goods;
		this.context = context;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a product when the list changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			// With a null parent, the layout_ attributes on the inflated row's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_good, null);
			holder = new ViewHolder();
			holder.logoIv = (ImageView)(convertView.findViewById(R.id.iv_logo));
			holder.nameTv = (TextView)(convertView.findViewById(R.id.tv_name));
			holder.priceTv = (TextView)(convertView.findViewById(R.id.tv_price));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		GoodVO vo = goods.get(index);
		// Every view is set on each bind, so a recycled row never keeps the previous product's
		// values.
		ImageLoader.displayImage(vo.getQp_logo(), holder.logoIv);
		holder.nameTv.setText(vo.getQp_name());
		// 未登录显示列表价格，已登录显示会员价格（与购物车计价一致）
		if(ValidationUtil.isNull(MainApp.userInfo))
			holder.priceTv.setText("￥"+vo.getQp_list_price());
		else
			holder.priceTv.setText("￥"+vo.getQp_market_price());
		return convertView;
	}

	static class ViewHolder {
		ImageView logoIv;
		TextView nameTv;
		TextView priceTv;
	}
}
