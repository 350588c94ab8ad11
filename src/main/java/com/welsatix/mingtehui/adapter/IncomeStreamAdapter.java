/*
 * Renders each income record as order id, amount, time and a frozen-or-settled label, and reuses
 * rows through a ViewHolder. The list is the caller's own and is read on every call. Comparing
 * is_freeze from the "1" literal means a null value shows 已到账 instead of throwing, and so does any
 * value other than "1".
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.IncomeStreamVO;

import java.util.List;

/**
 * Function:收入流水adapter
 */
public class IncomeStreamAdapter extends BaseAdapter {
	List<IncomeStreamVO> incomes;
	Context context;

	public IncomeStreamAdapter(Context context,List<IncomeStreamVO> incomes) {
		this.incomes = incomes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return incomes.size();
	}

	@Override
	public Object getItem(int position) {
		return incomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is returned as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_income_stream, null);
			holder = new ViewHolder();
			holder.orderIdTv = (TextView)(convertView.findViewById(R.id.tv_order_id));
			holder.moneyTv = (TextView)(convertView.findViewById(R.id.tv_money));
			holder.timeTv = (TextView)(convertView.findViewById(R.id.tv_time));
			holder.freezeTv = (TextView)(convertView.findViewById(R.id.tv_freeze));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		IncomeStreamVO vo = incomes.get(index);
		holder.orderIdTv.setText("订单号："+vo.getOrder_id());
		// Values are shown as received, with no formatting: a money of "88.00" prints as
		// "金额：￥88.00".
		holder.moneyTv.setText("金额：￥"+vo.getMoney());
		holder.timeTv.setText("时间："+vo.getCtime());
		// is_freeze 为"1"表示该笔收入尚在冻结中
		holder.freezeTv.setText("1".equals(vo.getIs_freeze())?"冻结中":"已到账");
		return convertView;
	}

	static class ViewHolder {
		TextView orderIdTv;
		TextView moneyTv;
		TextView timeTv;
		TextView freezeTv;
	}
}
