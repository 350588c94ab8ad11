/*
 * Shows one order's products and total, and lets an unpaid order be paid online. The order arrives
 * as a serialised OrderVO extra; its co_id drives a detail request whose reply fills the product
 * list, the operation centre and the amount. It also reveals the pay button when the status is
 * "1". Pressing pay joins the product IDs into productIds and asks the server for an online pay
 * order. The payment helper then runs with the returned id and amount, and reports back to the
 * handler. Success or pending results open the payment-success screen with the order's co_id.
 */
package com.welsatix.mingtehui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.OrderProductAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.OrderDetailVO;
import com.welsatix.mingtehui.model.OrderDetailVO.Opcenter;
import com.welsatix.mingtehui.model.OrderDetailVO.ProductList;
import com.welsatix.mingtehui.model.OrderVO;
import com.welsatix.mingtehui.util.AlipayHelper;
import com.welsatix.mingtehui.util.PayResult;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity implements OnClickListener {

	Context context;
	ListView productListView;
	OrderProductAdapter productAdapter;
	
	OrderDetailVO orderDetail;
	
	TextView moneyTextView;
	Button payButton;

	List<ProductList> productList = new ArrayList<ProductList>();
	/**
	 * Placeholder operation centre until the detail reply replaces it in the loaded block below.
	 */
	Opcenter opcenter = new OrderDetailVO().new Opcenter();
	/**
	 * Comma-joined product IDs; onClick fills it before the pay request, and the request's
	 * callback reads it for the payment description.
	 */
	String productIds = "";
	
	ProgressDialog progressDialog;
	
	AlipayHelper payHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_detail);

		this.context = this;
		
		moneyTextView=(TextView)this.findViewById(R.id.order_detail_money);
		
		//支付按钮
		payButton=(Button)this.findViewById(R.id.order_detail_pay);
		payButton.setOnClickListener(this);
		
		//标题栏返回按钮
		LinearLayout backLinearLayout=(LinearLayout)this.findViewById(R.id.title_back);
		backLinearLayout.setOnClickListener(this);
		
		//初始
		OrderVO orderVO=(OrderVO)this.getIntent().getSerializableExtra("OrderVO");
		// Without an OrderVO extra, no request is sent and the screen stays empty.
		if(!ValidationUtil.isNull(orderVO)){
			loadOrderDetail(orderVO.getCo_id());
		}
		
		// The helper gets the handler, which receives its results as messages.
		payHelper=new AlipayHelper(activity, handler);
	}

	final void showProducts() {
		productListView = (ListView) this.findViewById(R.id.order_detail_product_listview);
		// The adapter takes both the product list and the operation centre, so it must be built
		// after opcenter is assigned.
		productAdapter = new OrderProductAdapter(context, productList,opcenter);
		productListView.setAdapter(productAdapter);

	}

	/**
	 * 加载订单数据
	 */
	private void loadOrderDetail(String orderId) {
		RequestParams params = new RequestParams();
		params.put("order_id",orderId);

		ApiClient.getSigned("app_user_order/order_detail",params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,Header[] headers, JSONObject response) {
						if(statusCode==HttpStatus.SC_OK){
							Type defaultResultTypeToken = new TypeToken<HttpResultVO>() {}.getType();
							Gson gson = new Gson();
							HttpResultVO httpResultVO = gson.fromJson(response.toString(),defaultResultTypeToken);

							// 数据不为空
							if (!ValidationUtil.isNull(httpResultVO)) {
								// 状态正常
								if (httpResultVO.getStatus().equals("1")) {
									
									Type dataTypeToken = new TypeToken<OrderDetailVO>() {}.getType();
									orderDetail = gson.fromJson(gson.toJson(httpResultVO.getData()),dataTypeToken);
									productList.addAll(orderDetail.getProduct_list());
									
									// Replaces the placeholder before showProducts builds the
									// adapter; reversing these two steps would render with the
									// empty centre.
									opcenter=orderDetail.getBuy_opcenter();
									
									//数据列表
									showProducts();
									
									// The amount is shown as the server sends it, after a currency
									// prefix.
									moneyTextView.setText("￥:"+orderDetail.getOrder_info().getCo_money());
									
									//未支付显示支付按钮
									if("1".equals(orderDetail.getOrder_info().getCo_status()))
									{
										// Status "1" marks an unpaid order; for any other status,
										// the visibility is left as it is.
										payButton.setVisibility(View.VISIBLE);
									}
								} else {
									Toast.makeText(context, httpResultVO.getError_desc(),Toast.LENGTH_SHORT).show();
								}
							}
						}
						else
						{
							Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode,Header[] headers, Throwable throwable, JSONObject errorResponse) {
						Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							final String responseString, Throwable throwable) {
						Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.order_detail_pay:
			//支付
			List<ProductList> tempProductList=orderDetail.getProduct_list();
			if(!ValidationUtil.isEmptyList(tempProductList))
			{
				// The field is reset here so repeated presses do not accumulate IDs.
				productIds="";
				for(ProductList productItem:tempProductList){
					// Every ID gets a trailing comma: IDs 12 and 15 give "12,15,".
					productIds+=productItem.getQp_id()+",";
				}
				// The status is checked again, so only an unpaid order reaches the pay request.
				if("1".equals(orderDetail.getOrder_info().getCo_status()))
				{
					String orderId = orderDetail.getOrder_info().getCo_id();
					createOnlinePay(orderId);
				}
			}
			break;
		}
	}
	
	private void createOnlinePay(String orderIds) {
		//请求参数
		RequestParams params = new RequestParams();
		params.put("order_ids", orderIds);
		// The pay request names a single order ID and fixes the pay way to "alipay".
		params.put("pay_way", "alipay");
	
		//提交请求
		ApiClient.getSigned("app_order/create_online_pay_order",params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
	
					Type defaultResultTypeToken = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResultVO = gson.fromJson(response.toString(),defaultResultTypeToken);
	
					// 数据不为空
					if (!ValidationUtil.isNull(httpResultVO)) {
						// 状态正常
						if (httpResultVO.getStatus().equals("1")) {
	
							Type dataTypeToken = new TypeToken<Map<String, String>>() {}.getType();
							// The data payload is read as a flat string map holding pay_order_id
							// and pay_money.
							Map<String, String> createOrderMap = gson.fromJson(gson.toJson(httpResultVO.getData()),dataTypeToken);
							if(!ValidationUtil.isEmptyMap(createOrderMap)){
								String payOrderId=createOrderMap.get("pay_order_id");
								String payMoney=createOrderMap.get("pay_money");
								if(!ValidationUtil.isEmpty(payOrderId))
								{
									// Payment starts only when a pay order id came back; the
									// description combines the order ID and the joined product
									// IDs.
									payHelper.pay(payOrderId, "优品商城A订单:"+orderIds, "商品ID:"+productIds, payMoney + "");
								}
							}
						} else {
							Toast.makeText(context, httpResultVO.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
				}
			}
	
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
			}
	
			@Override
			public void onFailure(int statusCode, Header[] headers,
					final String responseString, Throwable throwable) {
				Toast.makeText(context,context.getResources().getString(R.string.error_request),Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Receives results from the payment helper by message code.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				Toast.makeText(getApplicationContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			case AlipayHelper.SDK_PAY_FLAG: {
					// For SDK_PAY_FLAG, msg.obj is taken as the raw result string and parsed by
					// PayResult before its status is read.
					PayResult payResult = new PayResult((String) msg.obj);
					// The result string must be parsed before getResultStatus returns anything
					// useful.
					payResult.parse();
	
					String resultStatus = payResult.getResultStatus();
	
					// resultStatus 为“9000”表示支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// On success, the activity closes and the success screen opens with the
						// order's co_id.
						Toast.makeText(getApplicationContext(), "支付成功",Toast.LENGTH_SHORT).show();
						
						activity.finish();
						Intent intent = new Intent();
						intent.putExtra("co_id", orderDetail.getOrder_info().getCo_id());
						intent.setClass(activity,PaymentOrderSuccessActivity.class);
						startActivity(intent);
					} else {
						// The progress dialog is closed only on paths other than "9000"; on
						// success the activity finishes instead.
						closeProgressDialog();
						// “8000”表示支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(getApplicationContext(), "支付结果确认中",Toast.LENGTH_SHORT).show();
							
							// A pending result is handled like success: this screen closes and the
							// success screen opens with the same co_id.
							activity.finish();
							Intent intent = new Intent();
							intent.putExtra("co_id", orderDetail.getOrder_info().getCo_id());
							intent.setClass(activity,PaymentOrderSuccessActivity.class);
							startActivity(intent);
					} else {
						// 其他值表示支付失败
						Toast.makeText(getApplicationContext(), "支付失败",Toast.LENGTH_SHORT).show();
	
					}
				}
	
				break;
			}
			case 2: {
				// Message code 2 shows its object as a check result.
				Toast.makeText(getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
}
