/*
 * Shows each cart item with logo, name, price per unit, quantity and the pick-up centre it belongs
 * to. The centre is found at bind time by scanning the centers list for a match on both rs_code
 * and rs_code_id; the first match wins. Both lists belong to the caller and are read on every
 * bind, so the caller refreshes by changing them and calling notifyDataSetChanged.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.ShoppingCartVO;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.util.List;

/**
 * Function:购物车adapter，每个商品显示其提货点
 */
public class ShoppingCartAdapter extends BaseAdapter {
	List<ShoppingCartVO> items;
	/**
	 * Scanned once for each bound row; its order decides which centre is shown when several match.
	 */
	List<FwCenterVO> centers;
	Context context;

	/**
	 * rootView is the cart tab's view; the rows change nothing outside themselves, so it is not
	 * kept.
	 */
	public ShoppingCartAdapter(Context context,List<ShoppingCartVO> items,List<FwCenterVO> centers,View rootView) {
		this.items = items;
		this.centers = centers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart, null);
			holder = new ViewHolder();
			holder.logoIv = (ImageView)(convertView.findViewById(R.id.iv_logo));
			holder.nameTv = (TextView)(convertView.findViewById(R.id.tv_name));
			holder.priceTv = (TextView)(convertView.findViewById(R.id.tv_price));
			holder.numberTv = (TextView)(convertView.findViewById(R.id.tv_number));
			holder.centerNameTv = (TextView)(convertView.findViewById(R.id.tv_center_name));
			holder.centerAddressTv = (TextView)(convertView.findViewById(R.id.tv_center_address));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		ShoppingCartVO vo = items.get(index);
		ImageLoader.displayImage(vo.getQp_logo(), holder.logoIv);
		holder.nameTv.setText(vo.getQp_name());
		// 与购物车合计一致：未登录按列表价格，已登录按会员价格
		if(ValidationUtil.isNull(MainApp.userInfo))
			holder.priceTv.setText("￥"+vo.getQp_list_price()+"/"+vo.getQp_unit());
		else
			holder.priceTv.setText("￥"+vo.getQp_market_price()+"/"+vo.getQp_unit());
		// Price, unit and quantity are printed raw: list price 12.5, unit kg and 2 bought give
		// "￥12.5/kg" and "x2".
		holder.numberTv.setText("x"+vo.getBuy_number());
		// 提货点：rs_code与rs_code_id都相同的服务中心
		holder.centerNameTv.setText("");
		holder.centerAddressTv.setText("");
		// Both texts are cleared first, so a recycled row with no matching centre shows nothing
		// instead of the previous item's centre.
		for(FwCenterVO center : centers){
			// TextUtils.equals treats two nulls as equal, so an item and a centre that both lack
			// these codes also match.
			if(TextUtils.equals(center.getRs_code_id(), vo.getRs_code_id())
					&&TextUtils.equals(center.getRs_code(), vo.getRs_code())){
				holder.centerNameTv.setText("提货点："+center.getName());
				holder.centerAddressTv.setText("详细地址："+center.getAddress());
				// Stops at the first match; later centres with the same codes are never shown.
				break;
			}
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView logoIv;
		TextView nameTv;
		TextView priceTv;
		TextView numberTv;
		TextView centerNameTv;
		TextView centerAddressTv;
	}
}
