/*
 * Loads a product's details from the server, shows its price and properties, lets the user change
 * a purchase quantity capped by stock, and adds the product to the cart for a chosen pickup point.
 * onCreate reads the product and pickup-point extras, wires the click listeners and calls
 * loadGoodDetail. Its response fills good and stock, then calls showGoodDetail. Picking a point
 * through AreaSelectorActivity returns in onActivityResult and replaces rsCode, rsCodeId and
 * stock. onClick reads these fields, and buying proceeds only once rsCodeId is non-empty.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.StringUtil;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class AddShoppingCartActivity extends Activity implements View.OnClickListener {

	// 请求码 请求选择提货点
	private final static int REQUEST_CODE_PICK_POINT = 1;
	/**
	 * Kept so the asynchronous response handlers can show toasts, since inside those anonymous
	 * classes this refers to the handler.
	 */
	Context context;
	// 进度加载条
	ProgressDialog progressDialog;
	// 数量
	TextView quantityView;
	// 商品信息
	GoodVO good;
	/**
	 * Product id from the intent; sent with every request and passed on to the pickup-point
	 * selector.
	 */
	String qpId;
	/**
	 * rsCode and rsCodeId identify the pickup point; when both are present the center-specific
	 * detail endpoint is used, and a non-empty rsCodeId is what allows adding to the cart.
	 */
	String rsCode;
	String rsCodeId;
	String rsName;
	String rsAddress;
	/**
	 * Upper bound for the quantity; it starts at 0, so every increase is refused until a detail
	 * response or a picked point sets it.
	 */
	Integer stock = 0;
	// 选择的地点
	TextView pickPointView;
	// 价格
	TextView priceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化内容
		context = this;
		setContentView(R.layout.add_shopping_cart);
		// 初始化进度框
		progressDialog = ProgressDialog.show(AddShoppingCartActivity.this, "请稍等...", "获取数据中...", true);
		progressDialog.show();
		// 获取传递过来数据
		qpId = getIntent().getStringExtra("qp_id");
		rsCode = getIntent().getStringExtra("rs_code");
		rsCodeId = getIntent().getStringExtra("rs_code_id");
		rsName = getIntent().getStringExtra("rs_name");
		rsAddress = getIntent().getStringExtra("rs_address");

		// 返回
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(this);

		// 价格
		priceView = (TextView) findViewById(R.id.price_view);

		// 数量减
		((Button) findViewById(R.id.number_reduce)).setOnClickListener(this);
		// 数量加
		((Button) findViewById(R.id.number_add)).setOnClickListener(this);
		// 购买
		((Button) findViewById(R.id.buy_btn)).setOnClickListener(this);

		// 购买数量
		quantityView = (TextView) findViewById(R.id.quantity_view);
		// 提货地址
		pickPointView = (TextView) findViewById(R.id.pick_point);
		// 没有参数传递，则默认为平台商品，可以让用户点击选择防伪中心
		if (ValidationUtil.isEmpty(rsCodeId)) {
			// Only when no pickup point came with the intent does the field become clickable with
			// an arrow icon; otherwise the passed point is fixed.
			pickPointView.setOnClickListener(this);
			pickPointView.setHint("点击选择提货点");
			Drawable rightDrawable = getResources().getDrawable(R.drawable.direction_right_icon);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set here to
			// 32 by 32 pixels or the icon would not size correctly.
			rightDrawable.setBounds(0, 0, 32, 32);
			pickPointView.setCompoundDrawables(null, null, rightDrawable, null);
		}
		pickPointView.setText(rsName);
		// 提货点地址
		((TextView) findViewById(R.id.address_view)).setText(rsAddress);

		// 请求商品详情
		loadGoodDetail();
		
		//获取市场价格权限
		MainApp.loadMarketPriceAccess();
	}

	/**
	 * Does nothing until good has been filled by the detail response; it sets both the unit price
	 * label and the total label from the same price.
	 */
	final void showGoodDetail() {
		if (!ValidationUtil.isNull(good)) {
			// 订货价格
			TextView orderPriceView = (TextView) findViewById(R.id.order_price);
			// 判断是否有市场价权限
			if (ValidationUtil.isNullOrFalse(MainApp.marketPriceAccess)) {
				orderPriceView.setText("￥" + good.getQp_list_price());
				priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(good.getQp_list_price()),2));
			} else {
				orderPriceView.setText("￥" + good.getQp_market_price());
				priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(good.getQp_market_price()),2));
			}
			// logo
			ImageLoader.displayImage(good.getQp_logo(), (ImageView) findViewById(R.id.logo_view));
			// 商品名字
			((TextView) findViewById(R.id.name_view)).setText(good.getQp_name());
			// 供应企业
			((TextView) findViewById(R.id.supply_company_view)).setText("供应企业：" + good.getQy_name());
			// 生产企业
			((TextView) findViewById(R.id.produce_company_view)).setText("生产企业：" + good.getQp_company());
			// 生产企业地址
			((TextView) findViewById(R.id.produce_company_address_view)).setText("生产企业地址：" + good.getQp_address());
			// 产品规格
			((TextView) findViewById(R.id.standard_view)).setText("产品规格：" + good.getQp_standard());
			// 产品保质期
			((TextView) findViewById(R.id.shelf_life_view)).setText("产品保质期：" + good.getQp_shelf_life());
			// 产品标准号
			((TextView) findViewById(R.id.standard_no_view)).setText("产品标准号：" + good.getQp_standard_no());
			// 生产许可证
			((TextView) findViewById(R.id.license_view)).setText("生产许可证：" + good.getQp_license());
			// 发布时间
			((TextView) findViewById(R.id.ctime_view)).setText("发布时间：" + good.getQp_ctime());
		}
	}

	@Override
	public void onClick(View v) {
		// Quantity changes recompute the total from the quantity view's text, which is the only
		// place the quantity is stored.
		switch (v.getId()) {
		// 返回
		case R.id.ll_back:
			finish();
			break;
		// 打开提货点选择页面
		case R.id.pick_point:
			// 跳转防伪中心选择页面
			Intent pointIntent = new Intent();
			// The selector receives the product id so it can offer points for this product.
			pointIntent.putExtra("qp_id", qpId);
			pointIntent.setClass(this, AreaSelectorActivity.class);
			startActivityForResult(pointIntent, REQUEST_CODE_PICK_POINT);
			break;
		case R.id.number_reduce:
			// Example: the view shows 3 and the list price is 2.5; the quantity drops to 2 and the
			// total becomes 2.5 × 2 = 5.0, rounded to two decimals.
			int quantity = Integer.valueOf(quantityView.getText().toString());
			// The quantity never goes below 1; at 1 the reduce button does nothing.
			if (quantity > 1) {
				quantity = quantity - 1;
				quantityView.setText(String.valueOf(quantity));
				// 判断是否有市场价权限
				if (ValidationUtil.isNullOrFalse(MainApp.marketPriceAccess)) {
					priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(Float.valueOf(good.getQp_list_price()) * quantity), 2));
				} else {
					priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(Float.valueOf(good.getQp_market_price()) * quantity),2));
				}
			}
			break;
		case R.id.number_add:
			int q = Integer.valueOf(quantityView.getText().toString());
			// Example: with stock 5 and the view showing 5 the toast appears; with stock still 0
			// every press is refused.
			if (q >= stock) {
				Toast.makeText(this, "亲，不能超出库存哟", Toast.LENGTH_SHORT).show();
			} else {
				q = q + 1;
				quantityView.setText(String.valueOf(q));
				// 判断是否有市场价权限
				if (ValidationUtil.isNullOrFalse(MainApp.marketPriceAccess)) {
					priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(Float.valueOf(good.getQp_list_price()) * q), 2));
				} else {
					priceView.setText("￥" + StringUtil.roundFloat(Float.valueOf(Float.valueOf(good.getQp_market_price()) * q), 2));
				}
			}
			break;
		// 加入购物车
		case R.id.buy_btn:
			// rsCodeId comes either from the intent or from a point picked in onActivityResult.
			if (!ValidationUtil.isEmpty(rsCodeId)) {
				addToCart();
			} else {
				Toast.makeText(this, "亲，请选择提货点", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	// 跳转后处理流程
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断请求码是否是正确的
		if (requestCode == AddShoppingCartActivity.REQUEST_CODE_PICK_POINT) {
			// 判断是否有返回结果
			if (resultCode == AreaSelectorActivity.RESULT_PICKED) {
				// 获取返回的结果信息
				Bundle extras = data.getExtras();
				// The selector returns the chosen center as a Serializable extra under the backRes
				// key.
				FwCenterVO center = (FwCenterVO) extras.getSerializable("backRes");
				if (!ValidationUtil.isNull(center)) {
					pickPointView.setText(center.getName());
					// The selected center is also stored on the view as its tag.
					pickPointView.setTag(center);
					rsCode = center.getRs_code();
					rsCodeId = center.getId();
					((TextView) findViewById(R.id.address_view)).setText(center.getAddress());
					((TextView) findViewById(R.id.tv_stock)).setText(center.getNumber_status());
					// op_number may hold a decimal string, so it is parsed as a double and
					// truncated, for example "12.0" gives 12; when it is empty the previous stock
					// value remains.
					if(!ValidationUtil.isEmpty(center.getOp_number())){
						stock=Double.valueOf(center.getOp_number()).intValue();
					}
				}
			}
		}
	}

	// 添加到购物车
	@SuppressWarnings("unchecked")
	private void addToCart() {
		// The cart request uses the current pickup point and the quantity view's text as
		// buy_number.
		RequestParams params = new RequestParams();
		params.put("rs_code", rsCode);
		params.put("rs_code_id", rsCodeId);
		params.put("qp_id", qpId);
		params.put("buy_number", quantityView.getText());

		ApiClient.getSigned("app_cart/add_product", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					// The reply is parsed into HttpResultVO; a status of "1" marks a handled
					// request, and any other status shows the server's error description.
					Type objectType = new TypeToken<HttpResultVO>() {
					}.getType();
					Gson gson = new Gson();
					HttpResultVO result = gson.fromJson(response.toString(), objectType);

					if (!ValidationUtil.isNull(result)) {
						// 处理成功结果
						if (result.getStatus().equals("1")) {
							// Gson leaves the untyped data field as a LinkedTreeMap, and a
							// "result" value of "ok" marks success.
							LinkedTreeMap<String, String> data = (LinkedTreeMap<String, String>) result.getData();
							if (!ValidationUtil.isNull(data)) {
								if ("ok".equals(data.get("result"))) {
									// 结束上一个页面
									if (!ValidationUtil.isNull(GoodsDetailActivity.instance)) {
										GoodsDetailActivity.instance.finish();
									}
									// showMessage
									Toast.makeText(context, "亲，您的商品成功添加到购物车", Toast.LENGTH_SHORT).show();
									finish();
								}else{
									// showMessage
									Toast.makeText(context, "亲，添加购物车失败，请检查...", Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							// 处理请求错误，弹出错误提示
							Toast.makeText(context, result.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// 请求失败则提示错误信息
					Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
				}
			}

			// This overload handles failures with a JSON body, and the next one handles failures
			// with a plain-text body; both show the same error message.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				// 请求失败则提示错误信息
				Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
				// 请求失败则提示错误信息
				Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 请求商品详情
	@SuppressWarnings("unchecked")
	private void loadGoodDetail() {
		// The platform-wide detail endpoint is the default when no pickup point is known.
		String action = "app_product/product_detail";
		RequestParams params = new RequestParams();
		// 商品ID
		params.put("qp_id", qpId);

		// rs_code,rs_code_id为空则为平台详情,有值则为防伪中心详情
		if (!ValidationUtil.isEmpty(rsCode) && !ValidationUtil.isEmpty(rsCodeId)) {
			// The center-specific endpoint is used only when both the code and its id are present.
			action = "app_product/opcenter_product_detail";
			params.put("rs_code", rsCode);
			params.put("rs_code_id", rsCodeId);
		}

		ApiClient.getSigned(action, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// 隐藏进度条
				progressDialog.cancel();

				if (statusCode == HttpStatus.SC_OK) {
					Type objectType = new TypeToken<HttpResultVO>() {
					}.getType();
					Gson gson = new Gson();
					HttpResultVO result = gson.fromJson(response.toString(), objectType);
					if (!ValidationUtil.isNull(result)) {
						// 处理成功结果
						if (result.getStatus().equals("1")) {
							LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) result.getData();
							Type goodDetailType = new TypeToken<GoodVO>() {
							}.getType();
							// product_info arrives as a generic map, so it is serialised back to
							// JSON and parsed again into a typed GoodVO.
							GoodVO good = gson.fromJson(gson.toJson(data.get("product_info")), goodDetailType);
							AddShoppingCartActivity.this.good = good;
							// qp_number is truncated to an int like op_number; a point picked
							// later replaces this stock value.
							if(!ValidationUtil.isEmpty(AddShoppingCartActivity.this.good.getQp_number())){
								stock=Double.valueOf(good.getQp_number()).intValue();
							}
							// 显示商品详情
							showGoodDetail();
						} else {
							// 处理请求错误，弹出错误提示
							Toast.makeText(context, result.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// 请求失败则提示错误信息
					Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				// 隐藏进度条
				progressDialog.cancel();

				// 请求失败则提示错误信息
				Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
				// 隐藏进度条
				progressDialog.cancel();

				// 请求失败则提示错误信息
				Toast.makeText(context, context.getResources().getString(R.string.http_request_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
