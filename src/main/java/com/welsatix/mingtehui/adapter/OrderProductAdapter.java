/*
 * Lists the products of one order with logo, name, sell price and quantity, and repeats the same
 * order-level pick-up centre under every row. The centre is fixed when the adapter is built, so
 * either all rows show it or none set those two views. Rows are recycled through a ViewHolder held
 * in the view tag.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.OrderDetailVO.Opcenter;
import com.welsatix.mingtehui.model.OrderDetailVO.ProductList;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.util.List;

/**
 * Function:订单产品列表adapter，每个产品下显示订单的提货点
 */
public class OrderProductAdapter extends BaseAdapter {
	List<ProductList> products;
	/**
	 * One centre for the whole order, not one per product; it may be null.
	 */
	Opcenter opcenter;
	Context context;

	public OrderProductAdapter(Context context,List<ProductList> products,Opcenter opcenter) {
		this.products = products;
		this.opcenter = opcenter;
		this.context = context;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product, null);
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
		// opcenter is the same for every row, so skipping the centre texts when it is null cannot
		// leave another order's centre on a recycled row.
		ProductList vo = products.get(index);
		ImageLoader.displayImage(vo.getQp_logo(), holder.logoIv);
		holder.nameTv.setText(vo.getQp_name());
		// Price and quantity are printed raw: sell price 9.9 and quantity 3 give "￥9.9" and "x3".
		holder.priceTv.setText("￥"+vo.getSell_price());
		holder.numberTv.setText("x"+vo.getBuy_number());
		// 服务器未返回提货点时不显示
		if(!ValidationUtil.isNull(opcenter)){
			holder.centerNameTv.setText("提货点："+opcenter.getName());
			holder.centerAddressTv.setText("详细地址："+opcenter.getAddress());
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
