/*
 * Shows the shopping-cart tab: on resume the cart is fetched from the server, and the items and
 * service centers are kept in two lists this fragment owns and shown through ShoppingCartAdapter
 * with a computed total. loadCart sends a signed request, unpacks the nested maps in the reply
 * into ShoppingCartVO and FwCenterVO lists, and hands them to refreshCart. refreshCart replaces
 * both lists, rebuilds the adapter, sums the total and updates the activity's cart badge. The
 * settle button passes both lists to the order-generation screen, so they hold whatever the last
 * successful load returned.
 */
package com.welsatix.mingtehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.ShoppingCartAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.ShoppingCartVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class MainTabGouwuche extends Fragment implements OnClickListener {

	Context context;
	View rootView;
	ShoppingCartAdapter adapter;
	TextView totalPriceView;
	ListView listView;

	/**
	 * Both lists are refilled in place by refreshCart, and these same objects go to the adapter
	 * and to the settle intent.
	 */
	List<ShoppingCartVO> cartItems = new ArrayList<>();
	List<FwCenterVO> serviceCenters = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		rootView = inflater.inflate(R.layout.main_tab_gouwuche, container,
				false);
		totalPriceView = (TextView) rootView.findViewById(R.id.gouwuche_total);
		listView = (ListView) rootView.findViewById(R.id.shoppingcart_list);
		Button settleButton = (Button) rootView
				.findViewById(R.id.gouwuche_settle);
		settleButton.setOnClickListener(this);
		// This runs before onResume, which reads MainApp.sessionId to decide whether to load the
		// cart.
		MainApp.loadSessionId();
		return rootView;
	}

	/**
	 * Copies the given lists into the fields rather than keeping the caller's, so the adapter and
	 * a later settle click see the same lists.
	 */
	final void refreshCart(List<ShoppingCartVO> cartList,List<FwCenterVO> centerList) {
		cartItems.clear();
		cartItems.addAll(cartList);
		
		serviceCenters.clear();
		serviceCenters.addAll(centerList);
		
		adapter = new ShoppingCartAdapter(context, cartItems,serviceCenters, rootView);
		listView.setAdapter(adapter);
		// With no user each row adds qp_list_price times buy_number, and with a user
		// qp_market_price times buy_number; for example, two rows of 3.5×2 and 1×1 give 8.0.
		Float price = 0f;
		for (ShoppingCartVO cartVo : cartItems) {
			if(ValidationUtil.isNull(MainApp.userInfo))
				price += Float.valueOf(cartVo.getQp_list_price()) * Float.valueOf(cartVo.getBuy_number());
			else
				price += Float.valueOf(cartVo.getQp_market_price()) * Float.valueOf(cartVo.getBuy_number());
		}
		// The pattern gives two decimals: 0.5 shows as "0.50" and 12.3 as "12.30". An empty cart
		// shows "￥0.00".
		DecimalFormat df = new DecimalFormat("0.00");
        String totalText = df.format(price);
		totalPriceView.setText("￥"+totalText);
		// A network reply can arrive after the fragment is detached; only the badge update is
		// skipped then, because the lists and total are already set.
		if(ValidationUtil.isNull(this.getActivity()))
			return;
		Button button = (Button) this.getActivity().findViewById(
				R.id.cart_badge);
		if (!ValidationUtil.isNull(button)) {
			// The badge counts cart rows, not summed quantities, and an empty cart hides it.
			if (!ValidationUtil.isEmptyList(cartItems)) {
				button.setText(String.valueOf(cartItems.size()));
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		}

	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The cart loads only when there is a user or a session id; with neither, no request is
		// sent and the earlier lists stay shown.
		if (ValidationUtil.isNull(MainApp.userInfo) && ValidationUtil.isEmpty(MainApp.sessionId)) {
			
		}else{
			loadCart();
		}
		
	}

	private void loadCart() {
		RequestParams params = new RequestParams();
		ApiClient.getSigned("app_cart/product_list", params,
				 new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						if (statusCode == HttpStatus.SC_OK) {
							Type type = new TypeToken<HttpResultVO>() {}
									.getType();
							Gson gson = new Gson();
							HttpResultVO resultVo = gson
									.fromJson(response.toString(), type);
							if (ValidationUtil.isNull(resultVo))
								return;
							// Status "1" means success; any other status shows the server's
							// error_desc in a toast.
							if (resultVo.getStatus().equals("1")) {
								LinkedTreeMap<String,Object> data = (LinkedTreeMap<String, Object>) resultVo.getData();
								List<ShoppingCartVO> cartList = new ArrayList<ShoppingCartVO>();
								List<FwCenterVO> serviceCenterList = new ArrayList<>();
								// product_list maps keys to lists of cart items; each value is
								// round-tripped through JSON to typed lists and flattened into one
								// list. If product_list is not an object, both lists stay empty
								// and refreshCart clears the cart.
								if(data.get("product_list") instanceof Map){
									LinkedTreeMap<String,Object> product_list = (LinkedTreeMap<String, Object>) data.get("product_list");
									// opcenter_list is optional: a missing or non-object value
									// becomes an empty map, so the loop below adds nothing.
									LinkedTreeMap<String,Object> center_list = data.get("opcenter_list") instanceof Map ? (LinkedTreeMap<String, Object>) data.get("opcenter_list") : new LinkedTreeMap<String, Object>();
									
									for (Map.Entry<String,Object> entry : product_list.entrySet()) {
										
										Type listType = new TypeToken<List<ShoppingCartVO>>() {}.getType();
										
										cartList.addAll((List<ShoppingCartVO>)gson.fromJson(gson.toJson(entry.getValue()), listType));
										
									}
									
									for (Map.Entry<String,Object> entry : center_list.entrySet()) {
										Type fwcenterType = new TypeToken<FwCenterVO>() {}.getType();
										serviceCenterList.add((FwCenterVO)gson.fromJson(gson.toJson(entry.getValue()), fwcenterType));
										
									}
								}
								
								refreshCart(cartList,serviceCenterList);
							} else
								Toast.makeText(
										context,
										resultVo.getError_desc(),
										Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.server_error),
									Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// Both failure callbacks show the same generic server-error toast and
						// leave the current cart unchanged.
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.server_error),
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.server_error),
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gouwuche_settle:
			// An empty cart is refused with a toast instead of opening an order with no goods.
			if(ValidationUtil.isEmptyList(cartItems)){
				Toast.makeText(context, "亲，您还没有选购商品哟。", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("GoodsList", (Serializable) cartItems);
			intent.putExtra("FwCenterList", (Serializable) serviceCenters);
			intent.setClass(context, GenerationOrderActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks for the badge inside this fragment's own root view and only shows it for a non-empty
	 * cart; it never hides it.
	 */
	public void updateCartBadge(){
		Button cartBadgeButton = (Button) rootView.findViewById(R.id.cart_badge);
		if(ValidationUtil.isNull(cartBadgeButton))
			return;
		if(!ValidationUtil.isEmptyList(cartItems)){
			cartBadgeButton.setText(String.valueOf(cartItems.size()));
			cartBadgeButton.setVisibility(View.VISIBLE);
		}
	}

}
