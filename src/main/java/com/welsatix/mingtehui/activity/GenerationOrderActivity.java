/*
 * Shows an order confirmation screen for the cart items and pickup centers passed in the launching
 * Intent, and lets the user delete single items or submit the order. onCreate reads both lists,
 * and populateGoodsList renders each center as a heading followed by the cart items whose codes
 * match it. Deleting goes from confirmDeleteItem to deleteCartItem, which asks the server to
 * remove the item and, on success, drops it from goodsList and from the layout. Submitting goes
 * from showSubmitDialog, which asks guests for a phone number, to createOrder, which opens
 * GenerationOrderSuccessActivity with the returned orders and closes this screen.
 */
package com.welsatix.mingtehui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.OrderVO;
import com.welsatix.mingtehui.model.ShoppingCartVO;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class GenerationOrderActivity extends Activity implements OnClickListener {

	/**
	 * Set to this in onCreate; the dialog and network callbacks use it to build dialogs and
	 * Toasts.
	 */
	Context context;
	/**
	 * Cart items read from the "GoodsList" extra; deleteCartItem removes entries here so the list
	 * matches the rows still shown.
	 */
	List<ShoppingCartVO> goodsList;
	/**
	 * Pickup centers read from the "FwCenterList" extra; their order sets the order of the
	 * headings on screen.
	 */
	List<FwCenterVO> fwCenterList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gen_order);
		context = this;
		Button buttonSubmit=(Button)findViewById(R.id.bn_submit);
		buttonSubmit.setOnClickListener(this);	
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.ll_back);
		btnBack.setOnClickListener(this);
		Intent intent=this.getIntent();
		// Unchecked casts of the serialized extras; a missing extra gives null, which is why the
		// rows are built only when goodsList has items.
		goodsList=(List<ShoppingCartVO>)intent.getSerializableExtra("GoodsList");
		fwCenterList=(List<FwCenterVO>)intent.getSerializableExtra("FwCenterList");
		if(!ValidationUtil.isEmptyList(goodsList)){
			populateGoodsList();
		}
	}
	
	@SuppressLint("InflateParams")
	private void populateGoodsList(){
		LinearLayout llGoodsList=(LinearLayout)findViewById(R.id.ll_goodslist);
		// Every center gets a heading, even one with no matching item. An item whose codes match
		// no center is never shown, and one matching two centers is shown under both.
		for(FwCenterVO center : fwCenterList){
			TextView headItem = new TextView(GenerationOrderActivity.this);			
			headItem.setText(center.getName());
			headItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			headItem.setTextColor(getResources().getColor(R.color.gray));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(20, 10, 10, 10);
			headItem.setLayoutParams(layoutParams);
			llGoodsList.addView(headItem);	
			for(ShoppingCartVO cartItem : goodsList){				
				// An item belongs to a center only when both rs_code_id and rs_code are equal;
				// equals is called on the center's values.
				if(center.getRs_code_id().equals(cartItem.getRs_code_id())
						&&center.getRs_code().equals(cartItem.getRs_code())){
					LayoutInflater inflater = LayoutInflater.from(GenerationOrderActivity.this);				
					View view = inflater.inflate(R.layout.layout_order_item, null);
					TextView tvName=(TextView)view.findViewById(R.id.layout_order_item_name);
					tvName.setText(cartItem.getQp_name());
					
					TextView tvPrice=(TextView)view.findViewById(R.id.layout_order_item_price);
					
//				未登录时显示列表价格，已登录时显示市场价格
					if(ValidationUtil.isNull(MainApp.userInfo)){
						tvPrice.setText(cartItem.getQp_list_price()+"/"+cartItem.getQp_unit());
					}
					else{
						tvPrice.setText(cartItem.getQp_market_price()+"/"+cartItem.getQp_unit());
					}
					
					TextView tvShippingAddress=(TextView)view.findViewById(R.id.layout_order_item_sa);
					tvShippingAddress.setText("提货点："+center.getName());
					TextView tvAddress=(TextView)view.findViewById(R.id.layout_order_item_address);
					tvAddress.setText("详细地址："+center.getAddress());
					TextView tvBuyNumber=(TextView)view.findViewById(R.id.layout_order_item_bn);
					tvBuyNumber.setText("x"+cartItem.getBuy_number());
					ImageView img = (ImageView) view.findViewById(R.id.layout_order_item_img);
					ImageLoader.displayImage(cartItem.getQp_logo(), img);
					TextView tvDel = (TextView) view.findViewById(R.id.layout_order_item_del);
					// The tag carries the cart item, so the click handler knows which item to
					// delete without a lookup by position.
					tvDel.setTag(cartItem);
					tvDel.setOnClickListener(new OnClickListener() {							
						@Override
						public void onClick(View v) {
							ShoppingCartVO taggedItem=(ShoppingCartVO) v.getTag();
							if(!ValidationUtil.isNull(taggedItem)){
								confirmDeleteItem(taggedItem,v);
							}								
						}
					});
					llGoodsList.addView(view);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back area and the submit button are registered with this listener; any other id
		// is ignored.
		switch (v.getId()) {		
		case R.id.ll_back:			
			finish();
			break;
		case R.id.bn_submit:
			showSubmitDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the item's soc_id to the delete endpoint. The row leaves the screen only when the
	 * response has status "1" and data.result is "ok".
	 */
	final void deleteCartItem(final ShoppingCartVO cartItem,final View v){		
		RequestParams params=new RequestParams();
		params.put("soc_id", cartItem.getSoc_id());
		ApiClient.getSigned("app_cart/product_delete", params, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
				// Any success callback with a code other than 200 is treated like a network error.
				if(arg0==HttpStatus.SC_OK){
					Type type = new TypeToken<HttpResultVO>() {
					}.getType();					 
					Gson gson = new Gson();
					HttpResultVO apiResult = gson.fromJson(arg2.toString(), type);
					if(!ValidationUtil.isNull(apiResult)){
						if(apiResult.getStatus().equals("1")){
							// Gson decodes the untyped data field as a LinkedTreeMap, hence the
							// cast. A null map ends the handler with no message.
							LinkedTreeMap<String, String> map=(LinkedTreeMap<String, String>)apiResult.getData();
							if(!ValidationUtil.isNull(map)){
								String result=map.get("result");
								if("ok".equals(result)){
									goodsList.remove(cartItem);
									// Walks up from the delete view to the row: the view must sit
									// two levels below the inflated row root, and that root must
									// sit directly in ll_goodslist. Changing the nesting in
									// layout_order_item breaks these casts.
									LinearLayout itemRow=(LinearLayout)v.getParent().getParent();
									LinearLayout goodsListLayout=(LinearLayout)itemRow.getParent();
									goodsListLayout.removeView(itemRow);
									Toast.makeText(context, "亲，删除成功", Toast.LENGTH_SHORT).show();									
								}
								else{
									Toast.makeText(context, "亲，删除购物车失败，请检查...", Toast.LENGTH_SHORT).show();
								}
							}
						}else{
							Toast.makeText(context, apiResult.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				else{
					Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();				
			}
		});
	}
	
	final void confirmDeleteItem(final ShoppingCartVO cartItem,final View v){		
		// The custom layout is set after show(), replacing the default AlertDialog content. The
		// same layout is used by showSubmitDialog.
		final AlertDialog dialog=new AlertDialog.Builder(context).create();
		dialog.show();	
		Window window=dialog.getWindow();
		window.setContentView(R.layout.layout_warming_dialog);
		TextView info=(TextView)window.findViewById(R.id.warming_dialog_text);
		info.setText("确定删除产品？");
		Button btnOK=(Button)window.findViewById(R.id.warming_dialog_ok);
		btnOK.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View view) { 
				// The dialog closes before the request starts. The row's delete view v is passed
				// on so the row can be removed once the server confirms.
				dialog.cancel();
//				删除该项
				deleteCartItem(cartItem,v);
			}
		});
		Button btnCancel=(Button)window.findViewById(R.id.warming_dialog_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) { 
				dialog.cancel();				
			}
		});
	}
	
	/**
	 * Only guests (MainApp.userInfo is null) send a telephone parameter. For a logged-in user the
	 * request has no parameters, and the value passed in is unused.
	 */
	final void createOrder(final String telephone){
		RequestParams params=new RequestParams();
		if(ValidationUtil.isNull(MainApp.userInfo)){
			params.put("telephone", telephone);
		}
		ApiClient.getSigned("app_order/order_create", params, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
				if(arg0==HttpStatus.SC_OK){
					Type type = new TypeToken<HttpResultVO>() {
					}.getType();					 
					Gson gson = new Gson();
					HttpResultVO apiResult = gson.fromJson(arg2.toString(), type);
					if(!ValidationUtil.isNull(apiResult)){
						if(apiResult.getStatus().equals("1")){
							// The orders value is serialized back to JSON and parsed again with a
							// List<OrderVO> type, because Gson first decoded it generically as
							// maps.
							LinkedTreeMap<String, Object> map=(LinkedTreeMap<String, Object>)apiResult.getData();
							Type orderListType=new TypeToken<List<OrderVO>>() {
							}.getType();
							List<OrderVO> orderInfo=gson.fromJson(gson.toJson(map.get("orders")), orderListType);
							Intent intent=new Intent();
							// The parsed list is passed as a Serializable extra for
							// GenerationOrderSuccessActivity to read.
							intent.putExtra("orderInfo", (Serializable)orderInfo);
							intent.setClass(context, GenerationOrderSuccessActivity.class);
							context.startActivity(intent);
							// Finishing here means Back from the success screen does not return to
							// this confirmation screen.
							GenerationOrderActivity.this.finish();					
						}else{
							// A status other than "1" shows the server's error_desc and leaves the
							// screen open so the user can try again.
							Toast.makeText(context, apiResult.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				else{
					Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();				
			}
		});
	}
	
	private void showSubmitDialog(){
		final AlertDialog dialog=new AlertDialog.Builder(context).create();
		dialog.show();	
		Window window=dialog.getWindow();
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the phone field inside
		// the AlertDialog.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.layout_warming_dialog);
		TextView info=(TextView)window.findViewById(R.id.warming_dialog_text);
		final EditText etTel=(EditText)window.findViewById(R.id.warming_dialog_etel);
		// Guests get a longer prompt and the phone field becomes visible. Logged-in users see only
		// the confirmation question.
		if(ValidationUtil.isNull(MainApp.userInfo)){		
			info.setText("由于您现在为未登录状态，请输入您的手机号，系统会发送一条订单短信，注意查收，确认提交订单？");
			info.setTextSize(14);
			etTel.setVisibility(View.VISIBLE);
		}
		else{
			info.setText("确认提交订单？");
		}
		
		Button btnOK=(Button)window.findViewById(R.id.warming_dialog_ok);
		btnOK.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Login state is checked again at click time. A guest's number only has to be
				// non-empty after trimming. An empty entry keeps the dialog open and shows a hint.
				if(ValidationUtil.isNull(MainApp.userInfo)){
					String tel=etTel.getText().toString().trim();
					if(!ValidationUtil.isEmpty(tel)){
						dialog.cancel();
						createOrder(tel);
					}
					else{
						Toast.makeText(context, "请先输入手机号...", Toast.LENGTH_SHORT).show();
						etTel.setFocusable(true);
					}
				}
				else{
					dialog.cancel();
					createOrder("");
				}
			}
		});
		Button btnCancel=(Button)window.findViewById(R.id.warming_dialog_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				dialog.cancel();				
			}
		});
	}
}
