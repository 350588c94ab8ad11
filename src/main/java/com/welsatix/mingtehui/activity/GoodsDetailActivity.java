/*
 * Shows one product's details and reviews, and lets the user post a review or go on to add the
 * product to the cart. onCreate reads the product and outlet values from the launching intent,
 * wires the click handlers, then sends two independent signed requests: one for the detail and one
 * for the review list. A good detail response is parsed into a GoodVO, displayed, kept in the good
 * field and written to the local ORMLite table. A failed or non-200 detail response falls back to
 * that cached row instead. The reviews list is shared with the adapter, so loaded or newly posted
 * reviews are appended to it before the adapter is notified.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.ReviewAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.GoodReviewVO;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class GoodsDetailActivity extends Activity implements OnClickListener {

	/**
	 * Set in onCreate and used as the Context for toasts, resources and the database helper inside
	 * the HTTP callbacks.
	 */
	public static GoodsDetailActivity instance = null;
	/**
	 * Filled from intent extras. rsCode and rsCodeId pick the detail endpoint, and all five are
	 * forwarded unchanged to AddShoppingCartActivity.
	 */
	String qpId, rsCode, rsCodeId, rsName, rsAddress;
	ListView listView;
	ReviewAdapter reviewAdapter;
	ScrollView scrollView;
	/**
	 * The same list object is handed to ReviewAdapter, so callers mutate it in place and then call
	 * notifyDataSetChanged rather than replacing it.
	 */
	List<GoodReviewVO> reviews = new ArrayList<GoodReviewVO>();
	ProgressDialog progressDialog;
	/**
	 * Null until the detail request or the database fallback sets it. The add-to-cart click
	 * refuses to continue while it is null.
	 */
	GoodVO good;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// Must be assigned before the ReviewAdapter is built, because the adapter is given
		// instance as its context.
		instance = GoodsDetailActivity.this;

		// Only the detail request's callbacks cancel this dialog; the review request never touches
		// it.
		progressDialog = ProgressDialog.show(this, "请稍等...", "获取数据中...", true);
		progressDialog.show();

		qpId = getIntent().getStringExtra("qp_id");
		rsCode = getIntent().getStringExtra("rs_code");
		rsCodeId = getIntent().getStringExtra("rs_code_id");
		rsName = getIntent().getStringExtra("rs_name");
		rsAddress = getIntent().getStringExtra("rs_address");

		TextView tv_rs_name = (TextView) this.findViewById(R.id.tv_rs_name);
		tv_rs_name.setText(rsName);
		// Joins code and id with a pipe, so code A and id 7 give "A|7". Because of string
		// concatenation, a missing extra appears as "null".
		tv_rs_name.setTag(rsCode + "|" + rsCodeId);
		// The outlet label is hidden when no outlet id came with the intent. The name text itself
		// is still set.
		if (ValidationUtil.isEmpty(rsCodeId)) {
			findViewById(R.id.tv_rs_name_label).setVisibility(View.GONE);
		}

		scrollView = (ScrollView) this.findViewById(R.id.detail_scrollView);

		ImageView iv_goBack = (ImageView) this
				.findViewById(R.id.iv_detail_goback);
		iv_goBack.setOnClickListener(this);
		ImageView iv_goShoppingCart = (ImageView) this
				.findViewById(R.id.iv_detail_go_shopping_cart);
		iv_goShoppingCart.setOnClickListener(this);
		Button btn_addShoppingCart = (Button) this
				.findViewById(R.id.btn_detail_add_to_cart);
		btn_addShoppingCart.setOnClickListener(this);
		Button btn_submitReview = (Button) this
				.findViewById(R.id.btn_submit_reviews);
		btn_submitReview.setOnClickListener(this);

		listView = (ListView) this.findViewById(R.id.lv_reviewlist);
		reviewAdapter = new ReviewAdapter(instance, reviews);
		listView.setAdapter(reviewAdapter);

		// The two requests run independently, and either may finish first.
		loadDetail();
		loadReviews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_detail_goback:
			finish();
			break;
		case R.id.iv_detail_go_shopping_cart:
			// Switches MainActivity to tab index 2, then closes this screen.
			MainActivity.selectTab(2);
			finish();
			break;
		case R.id.btn_detail_add_to_cart:
			// Connectivity is checked before the product, so an offline user sees the network
			// message even when a cached product is shown.
			if (!ValidationUtil.isNetworkConnected(GoodsDetailActivity.this)) {
				Toast.makeText(GoodsDetailActivity.this,
						GoodsDetailActivity.instance.getResources().getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
			} else {
				if (!ValidationUtil.isNull(good)) {
					Intent intent = new Intent();
					// The GoodVO travels as an intent extra, so it must stay serializable or
					// parcelable for this call to compile.
					intent.putExtra("goodVO", good);
					intent.putExtra("qp_id", qpId);
					intent.putExtra("rs_code", rsCode);
					intent.putExtra("rs_code_id", rsCodeId);
					intent.putExtra("rs_name", rsName);
					intent.putExtra("rs_address", rsAddress);
					intent.setClass(GoodsDetailActivity.this,
							AddShoppingCartActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(GoodsDetailActivity.this, "产品信息获取失败，请重试...",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.btn_submit_reviews:
			EditText et_review = (EditText) this
					.findViewById(R.id.et_review_text);
			String reviewText = et_review.getText().toString().trim();
			// Input that is empty after trimming sends nothing and gives no feedback.
			if (!ValidationUtil.isEmpty(reviewText)) {
				addReview(reviewText);
			}
			break;
		}
	}

	private void loadDetail() {
		String url = "app_product/product_detail";
		RequestParams params = new RequestParams();
		params.put("qp_id", qpId);
		// The outlet endpoint is used only when both code and id are present. If only the code is
		// set, the plain endpoint is called with qp_id alone.
		if (!ValidationUtil.isEmpty(rsCode) && !ValidationUtil.isEmpty(rsCodeId)) {
			url = "app_product/opcenter_product_detail";
			params.put("rs_code", rsCode);
			params.put("rs_code_id", rsCodeId);
		}
		ApiClient.getSigned(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// A 2xx reply other than 200 is treated like a network failure and falls back to
				// the cached product.
				if (statusCode == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {
					}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResult = gson.fromJson(
							response.toString(), type);
					if (!ValidationUtil.isNull(httpResult)) {
						// Status "1" means success. Any other value shows the server's error_desc
						// and leaves the screen unfilled.
						if (httpResult.getStatus().equals("1")) {
							LinkedTreeMap<String, ?> resultMap = (LinkedTreeMap) httpResult
									.getData();
							Type goodType = new TypeToken<GoodVO>() {
							}.getType();
							// Gson parses data as a generic LinkedTreeMap, so the product_info
							// subtree is written back to JSON and parsed again to get a typed
							// GoodVO.
							GoodVO good = gson.fromJson(
									gson.toJson(resultMap.get("product_info")),
									goodType);
							showGood(good);
							GoodsDetailActivity.this.good = good;

							// 将查询获取到的数据存到数据库中
							try {
								// createOrUpdate inserts or overwrites the row by its id, which
								// lets loadGoodFromDb find this product on a later offline visit.
								// A database error is only printed.
								DatabaseHelper.getInstance(GoodsDetailActivity.instance).getDao(GoodVO.class).createOrUpdate(good);
							} catch (SQLException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(GoodsDetailActivity.instance,
									httpResult.getError_desc(),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					loadGoodFromDb(qpId);
					Toast.makeText(GoodsDetailActivity.instance,
							GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
							Toast.LENGTH_SHORT).show();
				}
				// Reached on every 200 path, including a null parse result, so the dialog closes
				// either way.
				progressDialog.cancel();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				progressDialog.cancel();
				// The dialog is cancelled before the fallback, so the cached product, if any,
				// appears without it.
				loadGoodFromDb(qpId);
				Toast.makeText(GoodsDetailActivity.instance,
						GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void loadReviews() {
		RequestParams params = new RequestParams();
		params.put("qp_id", qpId);
		params.put("review_number", "200");
		ApiClient.getSigned("app_product/review_list", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {
					}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResult = gson.fromJson(
							response.toString(), type);
					if (!ValidationUtil.isNull(httpResult)) {
						if (httpResult.getStatus().equals("1")) {
							LinkedTreeMap<String, ?> resultMap = (LinkedTreeMap) httpResult
									.getData();
							Type reviewListType = new TypeToken<ArrayList<GoodReviewVO>>() {
							}.getType();
							List<GoodReviewVO> reviews = gson.fromJson(gson
									.toJson(resultMap.get("review_list")), reviewListType);

							// New reviews are appended, not swapped in. This relies on loadReviews
							// running once per screen, from onCreate.
							if (reviews != null && reviews.size() > 0) {
								GoodsDetailActivity.this.reviews.addAll(reviews);
								GoodsDetailActivity.this.listView.setDivider(
										getResources().getDrawable(R.color.f1));
								GoodsDetailActivity.this.listView
										.setDividerHeight(1);
								// This local lookup shadows the field and is scoped to this block.
								ScrollView scrollView = (ScrollView) GoodsDetailActivity.this
										.findViewById(R.id.detail_scrollView);
								// Returns to the top so the list growing does not leave the view
								// scrolled down to it.
								scrollView.smoothScrollTo(0, 0);
								GoodsDetailActivity.this.listView
										.setFocusable(false);
								GoodsDetailActivity.this.reviewAdapter
										.notifyDataSetChanged();
							}

							TextView tv_reviewTitle = (TextView) GoodsDetailActivity.this
									.findViewById(R.id.tv_reviews_title);
							// The count comes from this response's list, so three returned reviews
							// show 商品评价（3）. A null or empty list shows zero.
							if (!ValidationUtil.isEmptyList(reviews)) {
								tv_reviewTitle.setText("商品评价（" + reviews.size()
										+ "）");
							} else {
								tv_reviewTitle.setText("商品评价（0）");
							}

							// The local scrollView is out of scope here, so this refers to the
							// field.
							scrollView.smoothScrollBy(0, 0);
						} else {
							Toast.makeText(GoodsDetailActivity.instance,
									httpResult.getError_desc(),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(GoodsDetailActivity.instance,
							GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(GoodsDetailActivity.instance,
						GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void addReview(String text) {
		RequestParams params = new RequestParams();
		params.put("qp_id", qpId);
		// text is already trimmed and non-empty, as checked in onClick.
		params.put("content", text);
		ApiClient.getSigned("app_product/review_add", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {
					}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResult = gson.fromJson(
							response.toString(), type);
					if (!ValidationUtil.isNull(httpResult)) {
						if (httpResult.getStatus().equals("1")) {
							LinkedTreeMap<String, ?> resultMap = (LinkedTreeMap) httpResult
									.getData();
							Type reviewType = new TypeToken<GoodReviewVO>() {
							}.getType();
							// Same two-step conversion as the detail: the review subtree is
							// re-serialized and parsed into a GoodReviewVO.
							GoodReviewVO newReview = gson.fromJson(
									gson.toJson(resultMap.get("review")), reviewType);

							// Appended to the end of the shared list. The title then counts the
							// whole list, so five loaded reviews plus this one give 商品评价（6）.
							reviews.add(newReview);
							GoodsDetailActivity.this.listView.setDivider(
									getResources().getDrawable(R.color.f1));
							GoodsDetailActivity.this.listView.setDividerHeight(1);
							GoodsDetailActivity.this.reviewAdapter
									.notifyDataSetChanged();

							TextView tv_reviewTitle = (TextView) GoodsDetailActivity.this
									.findViewById(R.id.tv_reviews_title);
							if (!ValidationUtil.isEmptyList(reviews)) {
								tv_reviewTitle.setText("商品评价（" + reviews.size()
										+ "）");
							} else {
								tv_reviewTitle.setText("商品评价（0）");
							}

							EditText et_review = (EditText) GoodsDetailActivity.this
									.findViewById(R.id.et_review_text);
							// The input is cleared only after a successful post; on an error the
							// typed text stays for another try.
							et_review.setText("");
						} else {
							Toast.makeText(GoodsDetailActivity.instance,
									httpResult.getError_desc(),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(GoodsDetailActivity.instance,
							GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(GoodsDetailActivity.instance,
						GoodsDetailActivity.instance.getResources().getString(R.string.network_bad),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Does nothing for a null product, so a fallback that finds no cached row leaves the fields at
	 * their layout defaults.
	 */
	private void showGood(GoodVO good) {
		if (!ValidationUtil.isNull(good)) {
			((TextView) this.findViewById(R.id.tv_productname))
					.setText(good.getQp_name());

			// 显示价格

			TextView tv_price1 = (TextView) this.findViewById(R.id.tv_price1);
			TextView tv_price2 = (TextView) this.findViewById(R.id.tv_price2);
			// No logged-in user counts as non-member. Non-members see the list price
			// first, members the market price first.
			if (ValidationUtil.isNull(MainApp.userInfo)) {
				tv_price1.setText("非会员:￥" + good.getQp_list_price());
				tv_price2.setText("会员:￥" + good.getQp_market_price());
			} else {
				tv_price1.setText("会员:￥" + good.getQp_market_price());
				tv_price2.setText("非会员:￥" + good.getQp_list_price());
			}
			// Only the first price line stays visible: the list price for guests, the market price
			// for logged-in users.
			tv_price2.setVisibility(View.GONE); //只显示一个
			TextView tv_marketPrice = (TextView) this.findViewById(R.id.tv_marketprice);
			tv_marketPrice.setText("市场:￥" + good.getQp_normal_price());
			// setFlags replaces the paint's existing flags with exactly strike-through plus
			// anti-aliasing.
			tv_marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
			((TextView) this.findViewById(R.id.tv_productnumber))
					.setText("销量 " + good.getQp_sale_number());
			((TextView) this.findViewById(R.id.tv_supplycompanyname))
					.setText("供应企业：" + good.getQy_name());
			((TextView) this.findViewById(R.id.tv_productcompanyname))
					.setText("生产企业：" + good.getQp_company());
			((TextView) this.findViewById(R.id.tv_companyaddress))
					.setText("生产企业地址：" + good.getQp_address());
			((TextView) this.findViewById(R.id.tv_standard)).setText("产品规格："
					+ good.getQp_standard());
			((TextView) this.findViewById(R.id.tv_term_of_validity))
					.setText("产品保质期：" + good.getQp_shelf_life());
			((TextView) this.findViewById(R.id.tv_standard_number))
					.setText("产品标准号：" + good.getQp_standard_no());
			((TextView) this.findViewById(R.id.tv_production_license))
					.setText("生产许可证：" + good.getQp_license());
			((TextView) this.findViewById(R.id.tv_publishtime)).setText("发布时间："
					+ good.getQp_ctime());

			// 图文详情
			WebView wv_goodsdetail = (WebView) this
					.findViewById(R.id.wv_goodsdetail_info);
			// Cached copies of the detail page's resources are used before going to the network.
			wv_goodsdetail.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
			wv_goodsdetail.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			wv_goodsdetail.getSettings().setLoadWithOverviewMode(true);
			// An empty content string skips loading, leaving the web view as it was.
			if (!ValidationUtil.isEmpty(good.getQp_content())) {
				// The injected style caps images at the view width. The HTML is loaded with an
				// about:blank base URL.
				wv_goodsdetail.loadDataWithBaseURL(
						"about:blank",
						"<head><style type='text/css'>img { max-width: 100%;}</style></head>"+good.getQp_content(),
						"text/html", "utf-8", null);
			}

			ImageView imageView = (ImageView) this
					.findViewById(R.id.iv_product_image);
			ImageLoader.displayImage(good.getQp_logo(), imageView);

			scrollView.smoothScrollBy(0, 0);
		}
	}

	/**
	 * Runs a query for the first GoodVO whose qp_id column equals the given id. When no row
	 * matches, queryForFirst returns null, so nothing is shown and good becomes null.
	 */
	final void loadGoodFromDb(String qpId) {
		try {
			DatabaseHelper helper = DatabaseHelper.getInstance(this);
			QueryBuilder queryBuilder = helper.getDao(GoodVO.class).queryBuilder();
			Where where = queryBuilder.where();
			where.eq("qp_id", qpId);
			GoodVO good = (GoodVO) queryBuilder.queryForFirst();
			showGood(good); // 显示产品
			GoodsDetailActivity.this.good = good;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
