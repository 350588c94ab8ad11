/*
 * Shows the order list from the server and opens a detail screen for the tapped order. The orders
 * field is shared with OrderAdapter by reference. loadOrders runs on every onResume, and on a
 * status "1" reply showOrders refills that list, notifies the adapter and shows the empty label
 * only when no rows remain. onCreate builds the views before the first onResume, so the adapter
 * and empty view exist whenever a reply arrives.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.OrderAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.OrderVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 我的订单：点击订单进入订单详情，未确认的订单可取消（OrderAdapter）
 */
public class OrderListActivity extends Activity {
	Context context;
	ListView orderListView;
	TextView emptyView;
	OrderAdapter adapter;

	/**
	 * Changed only in place, never reassigned, because the adapter and the click handler read this
	 * same instance.
	 */
	List<OrderVO> orders = new ArrayList<OrderVO>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		context = this;

		//返回上层
		LinearLayout backBlock = (LinearLayout) this.findViewById(R.id.back_block);
		backBlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		emptyView = (TextView) this.findViewById(R.id.order_list_empty);
		orderListView = (ListView) this.findViewById(R.id.order_list);
		adapter = new OrderAdapter(this, orders);
		orderListView.setAdapter(adapter);
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The tapped OrderVO is sent as the "OrderVO" extra; position maps straight to
				// orders because no header views are added.
				intent.putExtra("OrderVO", orders.get(position));
				intent.setClass(context, OrderDetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		//每次回到列表重新加载（支付后状态会变）
		loadOrders();
	}

	/**
	 * rows may be null or empty; the guard keeps both cases from reaching addAll, and the list
	 * ends up empty with the label shown.
	 */
	final void showOrders(List<OrderVO> rows) {
		orders.clear();
		if (!ValidationUtil.isEmptyList(rows)) {
			orders.addAll(rows);
		}
		adapter.notifyDataSetChanged();
		// Evaluated after the refill, so an empty reply shows the label and any rows hide it.
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * @功能 获取订单列表
	 */
	private void loadOrders() {
		ApiClient.getSigned("app_user_order/order_list", new RequestParams(), new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
				if (arg0 == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson = new Gson();
					HttpResultVO rs = gson.fromJson(arg2.toString(), type);

					if (!ValidationUtil.isNull(rs)) {
						if (rs.getStatus().equals("1")) {
							LinkedTreeMap dataVO = (LinkedTreeMap) rs.getData();

							Type listType = new TypeToken<List<OrderVO>>() {}.getType();
							// The order_list value is still raw maps after the cast above; the
							// JSON round trip with the list type turns it into OrderVO objects.
							List<OrderVO> rows = gson.fromJson(gson.toJson(dataVO.get("order_list")), listType);

							showOrders(rows);
						} else {
							// On a status other than "1" the list and empty label keep their
							// previous state; only the error text is shown.
							Toast.makeText(context, rs.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// A 2xx reply other than 200 that reaches onSuccess is reported like a network
					// failure.
					Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
				}
			}

			// One overload receives error bodies that parsed as JSON and the other receives plain
			// text; both show the same message.
			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
