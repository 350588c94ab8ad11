/*
 * Lists the user's orders and lets them cancel any order whose status code is "1". Each row shows
 * the order id, order time, quantity, total price and status name, and shows a cancel link only
 * for status "1". Tapping the link opens a confirmation dialog. Confirming sends a signed
 * order_cancel request through ApiClient. When the server answers with status "1" and a data
 * result of "ok", the matching order in the shared list is set to status "3" and the list is
 * refreshed, which hides its cancel link on redraw. Every other outcome shows a toast.
 */
package com.welsatix.mingtehui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.OrderVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Function:订单管理adapter
 */
public class OrderAdapter extends BaseAdapter {
	List<OrderVO> orders;
	Context context;
	int position;

	public OrderAdapter(Context context,List<OrderVO> orders) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
		OrderVO vo = orders.get(index);
		((TextView)(convertView.findViewById(R.id.order_id))).setText("订单号："+vo.getCo_id());
		((TextView)(convertView.findViewById(R.id.order_time))).setText("下单时间："+vo.getCo_ctime());
		((TextView)(convertView.findViewById(R.id.order_qty))).setText("产品数量："+vo.getProduct_number());
		((TextView)(convertView.findViewById(R.id.order_price))).setText("订单总价："+vo.getCo_money()+"元");
		((TextView)(convertView.findViewById(R.id.order_status))).setText("订单状态："+vo.getCo_status_name());
		TextView cancelTv =(TextView)(convertView.findViewById(R.id.order_cancel));
		// The order is stored as the view's tag so the click handler reads the order that belongs
		// to the tapped row.
		cancelTv.setTag(vo);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderVO vo = (OrderVO)v.getTag();
				if(ValidationUtil.isNull(vo))
					return;
				// The status is checked again at click time. Status "1" leads to the confirmation
				// dialog, and any other status shows a toast saying the order is already
				// confirmed.
				if("1".equals(vo.getCo_status()))
					showCancelDialog(vo);
				else
					Toast.makeText(context,"订单已经确认，不能取消",Toast.LENGTH_SHORT).show();
			}
		});
		// Visibility uses the same "1" test as the click handler, so for other statuses the link
		// is gone from the layout entirely.
		if("1".equals(vo.getCo_status()))
			cancelTv.setVisibility(View.VISIBLE);
		else
			cancelTv.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Function: 取消订单
	 */
	final void cancelOrder(final OrderVO vo){
		RequestParams params = new RequestParams();
		// The server's order_id parameter is filled from the order's co_id.
		params.put("order_id",vo.getCo_id());
		ApiClient.getSigned("app_user_order/order_cancel",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int code, Header[] headers, JSONObject json) {
				// Only HTTP 200 is parsed. Any other code that still reaches onSuccess shows the
				// generic error string.
				if(code==HttpStatus.SC_OK){
					Type type = new TypeToken<HttpResultVO>() {}.getType();
					HttpResultVO httpResultVO = new Gson().fromJson(json.toString(), type);
					if(ValidationUtil.isNull(httpResultVO))
						return;
					if(httpResultVO.getStatus().equals ("1")){
						// The data payload is read as a string map that is expected to carry a
						// "result" key. An empty map ends handling silently.
						LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) httpResultVO.getData();
						if(ValidationUtil.isEmptyMap(map))
							return;
						if("ok".equals(map.get("result"))){//取消订单成功，更新本地数据显示
							for(int i=0;i<orders.size();i++){
								// The order is found by comparing co_id values rather than by
								// object identity. Only the first match is updated, and then
								// notifyDataSetChanged redraws the rows.
								if(orders.get(i).getCo_id().equals(vo.getCo_id())){
									orders.get(i).setCo_status("3");
									orders.get(i).setCo_status_name("已取消");
									break;
								}
							}
							notifyDataSetChanged();
						}else{
							Toast.makeText(context,"亲，取消订单失败，请检查...",Toast.LENGTH_SHORT).show();
						}
					}else{
						// When the server status is not "1", its own error_desc text is shown to
						// the user.
						Toast.makeText(context,httpResultVO.getError_desc(),Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context,context.getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, Header[] headers,
						  Throwable throwable,
						  JSONObject json) {
				// Both failure overloads show the same generic error string, whether the failed
				// body was JSON or plain text.
				Toast.makeText(context,context.getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int code, Header[] headers, String jsonString,
						  Throwable throwable) {
				Toast.makeText(context,context.getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 *Function: 显示确认取消对话框
	 */
	final void showCancelDialog(final OrderVO vo){
		final AlertDialog cancelDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is replaced, because AlertDialog builds
		// its own content when shown and would overwrite an earlier setContentView.
		cancelDialog.show();
		Window win = cancelDialog.getWindow();
		win.setContentView(R.layout.dialog_cancel);
		((TextView)(win.findViewById(R.id.tv_content))).setText("确定取消订单？");
		Button okBtn = (Button )win.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is closed first, then the cancel request is sent for the order
				// captured when the dialog was opened.
				cancelDialog.cancel();
				cancelOrder(vo);
			}
		});
		Button cancelBtn = (Button )win.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancelDialog.cancel();
			}
		});
	}
}
