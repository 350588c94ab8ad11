/*
 * Shows one store's details by fetching them through a signed API call, then fills the header
 * views, a row of category buttons and a product grid from the parsed StoreVO. The first
 * unfiltered load is stored as JSON in an ORMLite table, one row per rs_code/rs_code_id pair. A
 * failed or non-200 request reads that row back through the same filling steps. The categoryId and
 * keyword fields are shared state sent with every request. Category clicks and search results
 * change them and reload with loadType 0, which refreshes only the goods.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.GoodAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.StoreDetailHistoryVO;
import com.welsatix.mingtehui.model.StoreVO;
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

/**
 * Store detail screen: header info, category filter buttons and product grid come from one signed
 * request, and the first, unfiltered response is cached per rs_code/rs_code_id for offline fallback.
 */
public class StoreDetailActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Set in onCreate and used as the Context inside the response handler and for the DAO lookup,
	 * so it points at the most recently created instance.
	 */
	public static StoreDetailActivity instance = null;
	private static final int REQUEST_CODE_SEARCH = 1;

	ProgressDialog progressDialog;
	/**
	 * rsCode and rsCodeId come from the launching intent and key both every request and the cache
	 * row.
	 */
	String rsCode;
	String rsCodeId;
	/**
	 * Current category filter, null for all categories; the category buttons toggle it.
	 */
	String categoryId;
	/**
	 * Once a search sets it, it stays in every later request, including reloads started by
	 * category buttons.
	 */
	String keyword;
	String storeName;
	String storeAddress;

	ScrollView scrollView;
	ImageView logoView;
	TextView nameView;
	TextView cityView;
	TextView addressView;
	TextView telephoneView;

	GridView goodsGrid;
	GoodAdapter goodAdapter;
	/**
	 * The same list instance is cleared and refilled on each load rather than replaced.
	 */
	List<GoodVO> goods = new ArrayList<>();

	TextView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		instance = this;
		// Indeterminate dialog that both the success and the failure callbacks cancel.
		progressDialog = ProgressDialog.show(this, "请稍等...", "获取数据中...", true);
		progressDialog.show();

		rsCode = this.getIntent().getStringExtra("rs_code");
		rsCodeId = this.getIntent().getStringExtra("rs_code_id");

		goodsGrid = (GridView) findViewById(R.id.goods_grid);
		emptyView = (TextView) findViewById(R.id.empty_view);
		scrollView = (ScrollView) findViewById(R.id.scrollview);

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		// 搜索view
		ImageView searchButton = (ImageView) this.findViewById(R.id.scan);
		searchButton.setOnClickListener(this);

		logoView = (ImageView) this.findViewById(R.id.logo);
		nameView = (TextView) this.findViewById(R.id.name);
		cityView = (TextView) this.findViewById(R.id.city);
		telephoneView = (TextView) this.findViewById(R.id.telephone);
		addressView = (TextView) this.findViewById(R.id.address);

		// loadType 1 is the full first load: it fills the header and categories and writes the
		// cache.
		loadData(1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			this.finish();
			break;
		// Switches the main screen to tab index 2 and closes this screen.
		case R.id.monitor_layout:
			MainActivity.selectTab(2);
			this.finish();
			break;
		case R.id.search_layout:
			EditText searchText = (EditText) this
					.findViewById(R.id.search_text);
			String searchKeyword = searchText.getText().toString().trim();
			ValidationUtil.isEmpty(searchKeyword);
			break;
		// Opens the search screen; its keyword comes back through onActivityResult.
		case R.id.scan:
			Intent searchIntent = new Intent();
			searchIntent.setClass(this, GoodsSearchActivity.class);
			this.startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only SEARCH_RESULT_CODE carries a keyword; cancelled or empty searches leave the current
		// list unchanged.
		if (requestCode == REQUEST_CODE_SEARCH && resultCode == GoodsSearchActivity.SEARCH_RESULT_CODE) {
			// Kept in the field so later category reloads still filter by this keyword.
			keyword = data.getStringExtra("keyword");
			if (!ValidationUtil.isEmpty(keyword)) {
				// loadType 0 refreshes only the goods grid and leaves the header and categories as
				// they are.
				loadData(0);
			}
		}
	}

	// 加载详情
	private void loadData(final int loadType) {

		// Sends the current filter state with the store key, so the server returns the product
		// list already filtered by category and keyword.
		RequestParams params = new RequestParams();
		params.put("rs_code", rsCode);
		params.put("rs_code_id", rsCodeId);
		params.put("cat_id", categoryId);
		params.put("search_product_name", keyword);

		ApiClient.getSigned("app_opcenter/opcenter_detail", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,
							Header[] headers, JSONObject response) {

						progressDialog.cancel();
						// A non-200 status that still reaches onSuccess is handled like a failure:
						// cached data, then the busy toast.
						if (statusCode == HttpStatus.SC_OK) {

							Type type = new TypeToken<HttpResultVO>() {
							}.getType();
							Gson gson = new Gson();
							HttpResultVO rv = gson.fromJson(
									response.toString(), type);
							if (!ValidationUtil.isNull(rv)) {
								// Status "1" marks success; any other status shows the server's
								// error_desc and changes nothing on screen.
								if (rv.getStatus().equals("1")) {
									Type t = new TypeToken<StoreVO>() {
									}.getType();
									// The generic data field is written back to JSON and parsed
									// again so Gson can bind it to StoreVO.
									StoreVO vo = gson.fromJson(
											gson.toJson(rv.getData()),
											t);

									if (!ValidationUtil.isNull(vo)) {
										// Header values are always read from the first
										// opcenter_detail entry, so a full load expects at least
										// one entry there.
										if (loadType == 1) {
											ImageLoader.displayImage(vo
													.getOpcenter_detail().get(0)
													.getLogo(), logoView);
											nameView.setText(vo
													.getOpcenter_detail().get(0)
													.getName());
											cityView.setText(vo
													.getOpcenter_detail().get(0)
													.getCity_name());
											addressView.setText(vo
													.getOpcenter_detail().get(0)
													.getAddress());
											telephoneView.setText(vo
													.getOpcenter_detail().get(0)
													.getTelephone());

											storeName = vo.getOpcenter_detail()
													.get(0).getName();
											storeAddress = vo
													.getOpcenter_detail()
													.get(0).getAddress();
											// 加载商品分类
											if (!ValidationUtil
													.isEmptyList(vo.getCategory_list())) {
												showCategories(vo
														.getCategory_list());
											}
										}

										if (!ValidationUtil.isEmptyList(vo
												.getProduct_list())) {
											// A fresh adapter is built each time, so the grid
											// shows exactly the new list.
											goods.clear();
											goods.addAll(vo.getProduct_list());
											setupGoodsGrid();
											goodsGrid.setVisibility(View.VISIBLE);
											emptyView
													.setVisibility(View.GONE);
										} else {
											// An empty product list, for example a filter with no
											// matches, hides the grid and shows the empty view.
											goodsGrid.setVisibility(View.GONE);
											emptyView
													.setVisibility(View.VISIBLE);
										}

									}
									// Only the whole store of the first load is cached: a filtered
									// or searched response would replace it.
									if (loadType != 1)
										return;
									// The raw data JSON is stored so loadFromCache can parse it
									// back as a StoreVO.
									StoreDetailHistoryVO historyVO = new StoreDetailHistoryVO();
									historyVO.setRs_code(rsCode);
									historyVO.setRs_code_id(rsCodeId);
									historyVO.setValue(gson.toJson(rv
											.getData()));

									try {
										Dao<StoreDetailHistoryVO, Integer> storeDetailHistoryDao = DatabaseHelper
												.getInstance(
														StoreDetailActivity.instance)
												.getDao(
														StoreDetailHistoryVO.class);
										QueryBuilder<StoreDetailHistoryVO, Integer> builder = storeDetailHistoryDao
												.queryBuilder();
										// Works as an upsert: an existing row for the same pair
										// gets the new value, otherwise a row is created.
										builder.where()
												.eq("rs_code", rsCode).and()
												.eq("rs_code_id", rsCodeId);
										StoreDetailHistoryVO storeDetailHistoryVO = builder
												.queryForFirst();
										if (!ValidationUtil
												.isNull(storeDetailHistoryVO)) {
											storeDetailHistoryVO
													.setValue(historyVO
															.getValue());
											storeDetailHistoryDao
													.update(storeDetailHistoryVO);
										} else {
											storeDetailHistoryDao
													.create(historyVO);
										}
									} catch (SQLException e) {
										// Cache write errors are only logged; the screen has
										// already been filled.
										e.printStackTrace();
									}

								} else {
									Toast.makeText(instance,
											rv.getError_desc(),
											Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							loadFromCache();
							Toast.makeText(
									instance,
									instance.getResources().getString(
											R.string.system_busy),
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int statusCode,
							Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						progressDialog.cancel();

						// Network failure falls back to the last cached full load, if one exists.
						loadFromCache();

						Toast.makeText(
								instance,
								instance.getResources().getString(
										R.string.system_busy),
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	final void setupGoodsGrid() {
		// Item taps go to StoreDetailGoodsItemClickListener, which receives this activity.
		goodAdapter = new GoodAdapter(this.getApplicationContext(), goods);
		goodsGrid.setAdapter(goodAdapter);
		goodsGrid
				.setOnItemClickListener(new StoreDetailGoodsItemClickListener(
						this));
	}

	void resizeGoodsGrid() {

		int size = goods.size();

		// Measures the first item as a sample row height, so goods must be non-empty and the
		// adapter already set.
		View view = goodAdapter.getView(0, null, goodsGrid);
		view.measure(0, 0);
		goodsGrid.setFocusable(false);
		// Rows of three items times sample height plus 40 px; for example, 7 goods at 200 px give
		// ceil(7/3)=3 rows, 3*200+40 = 640.
		int gridHeight = (int) (view.getMeasuredHeight() * (Math.ceil((double) size / 3)) + 40);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, gridHeight);

		goodsGrid.setLayoutParams(layoutParams);
		goodsGrid.setColumnWidth(view.getWidth());
		goodsGrid.setNumColumns(3);
	}

	// 显示商品详情
	private void showGoodDetail(GoodVO good) {
		// Fills the detail panel's views from one product and does nothing for a null product.
		if (!ValidationUtil.isNull(good)) {
			TextView nameView = (TextView) this
					.findViewById(R.id.good_detail_name);
			nameView.setText(good.getQp_name());

			TextView priceView = (TextView) this
					.findViewById(R.id.good_detail_price);
			TextView memPriceView = (TextView) this
					.findViewById(R.id.good_detail_mem_price);
			// With no logged-in user the non-member list price is listed first; after login the
			// member price comes first.
			if (ValidationUtil.isNull(MainApp.userInfo)) {
				priceView.setText("非会员:￥" + good.getQp_list_price());
				memPriceView.setText("会员:￥" + good.getQp_market_price());
			} else {
				priceView.setText("会员:￥" + good.getQp_market_price());
				memPriceView.setText("非会员:￥" + good.getQp_list_price());
			}

			TextView marketPriceView = (TextView) this
					.findViewById(R.id.good_detail_market_price);
			marketPriceView.setText("市场:￥" + good.getQp_normal_price());
			// The market price is drawn struck through as a reference price.
			marketPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			TextView countView = (TextView) this
					.findViewById(R.id.good_detail_count);
			countView.setText("销量 " + good.getQp_sale_number());
			TextView saleCompanyView = (TextView) this
					.findViewById(R.id.good_detail_sale_company);
			saleCompanyView.setText("供应企业：" + good.getQy_name());

			TextView producerView = (TextView) this
					.findViewById(R.id.good_detail_producer);
			producerView.setText("生产企业：" + good.getQp_company());

			TextView producerAddressView = (TextView) this
					.findViewById(R.id.good_detail_producer_address);
			producerAddressView.setText("生产企业地址："
					+ good.getQp_address());

			TextView specView = (TextView) this
					.findViewById(R.id.good_detail_spec);
			specView.setText("产品规格：" + good.getQp_standard());

			TextView shelfLifeView = (TextView) this
					.findViewById(R.id.good_detail_shelf_life);
			shelfLifeView.setText("产品保质期："
					+ good.getQp_shelf_life());

			TextView standardNOView = (TextView) this
					.findViewById(R.id.good_detail_standard_no);
			standardNOView.setText("产品标准号："
					+ good.getQp_standard_no());

			TextView licenseNOView = (TextView) this
					.findViewById(R.id.good_detail_license_no);
			licenseNOView.setText("生产许可证："
					+ good.getQp_license());

			TextView createTimeView = (TextView) this
					.findViewById(R.id.good_detail_createtime);
			createTimeView.setText("发布时间：" + good.getQp_ctime());

			WebView contentView = (WebView) this
					.findViewById(R.id.good_detail_content);
			contentView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
			contentView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			contentView.getSettings().setLoadWithOverviewMode(true);

			// Content HTML gets a style rule capping images at the view width; empty content
			// leaves the WebView as it was.
			if (!ValidationUtil.isEmpty(good.getQp_content())) {
				contentView
						.loadDataWithBaseURL(
								"about:blank",
								"<head><style type='text/css'>img { max-width: 100%;}</style></head>"
										+ good.getQp_content(), "text/html",
								"utf-8", null);
			}

			ImageView logoView = (ImageView) this
					.findViewById(R.id.good_detail_logo);

			// Loads the product image into the detail panel's own logo view, not the store header
			// logo.
			ImageLoader.displayImage(good.getQp_logo(),
					logoView);

			scrollView.smoothScrollBy(0, 0);
		}
	}

	private void showCategories(List<GoodClassVO> categories) {
		// Each button gets a 10 px right margin within the horizontal container.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 10, 0);
		final LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.brand_container);

		// Old buttons are removed first so repeated calls do not duplicate them.
		layout.removeAllViewsInLayout();

		if (!ValidationUtil.isEmptyList(categories)) {
			for (GoodClassVO clazz : categories) {
				// Stops at the first null entry, so any categories after it get no button.
				if (clazz == null)
					break;

				final Button button = new Button(this);
				button.setBackgroundResource(R.drawable.round_btn_selected_rounded);
				button.setLayoutParams(layoutParams);
				button.setText(clazz.getClass_name());
				// The tag carries the category into the click handler.
				button.setTag(clazz);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Every button is reset to the unselected look before the new selection is
						// applied.
						for (int i = 0; i < layout.getChildCount(); i++) {
							layout.getChildAt(i).setBackgroundResource(
									R.drawable.round_btn_selected_rounded);
						}

						if (ValidationUtil.isNull(button.getTag())) {
							return;
						}

						GoodClassVO c = (GoodClassVO) button
								.getTag();

						// Toggles the filter: tapping the selected category, say "12" again, sets
						// categoryId to null and leaves all buttons unselected; tapping another
						// sets it and highlights only that button.
						if (c.getClass_id().equals(categoryId)) {
							categoryId = null;
						} else {
							categoryId = c.getClass_id();
							button.setBackgroundResource(R.drawable.round_btn_selected_pressed);
						}

						// Reloads goods only; the keyword field still applies.
						loadData(0);
					}
				});
				layout.addView(button);
			}

		}
	}

	final void loadFromCache() {
		// 从缓存加载
		try {
			// Runs the same rs_code/rs_code_id query as the cache write in loadData.
			Dao<StoreDetailHistoryVO, Integer> storeDetailHistoryDao = DatabaseHelper
					.getInstance(this)
					.getDao(StoreDetailHistoryVO.class);
			QueryBuilder<StoreDetailHistoryVO, Integer> builder = storeDetailHistoryDao
					.queryBuilder();
			builder.where().eq("rs_code", rsCode).and()
					.eq("rs_code_id", rsCodeId);
			StoreDetailHistoryVO storeDetailHistoryVO = builder
					.queryForFirst();
			// With no cached row nothing is shown; the caller's busy toast is the only feedback.
			if (!ValidationUtil.isNull(storeDetailHistoryVO)) {
				Type t = new TypeToken<StoreVO>() {
				}.getType();
				Gson gson = new Gson();
				StoreVO vo = gson.fromJson(
						storeDetailHistoryVO.getValue(), t);
				// Same filling as a loadType 1 response, so the cached header, categories and
				// goods are all restored together.
				if (!ValidationUtil.isNull(vo)) {

					ImageLoader.displayImage(vo.getOpcenter_detail()
							.get(0).getLogo(), logoView);
					nameView.setText(vo
							.getOpcenter_detail().get(0)
							.getName());
					cityView.setText(vo
							.getOpcenter_detail().get(0)
							.getCity_name());
					addressView.setText(vo
							.getOpcenter_detail().get(0)
							.getAddress());
					telephoneView.setText(vo
							.getOpcenter_detail().get(0)
							.getTelephone());

					storeName = vo.getOpcenter_detail()
							.get(0).getName();
					storeAddress = vo.getOpcenter_detail()
							.get(0).getAddress();
					// 加载商品分类
					if (!ValidationUtil.isEmptyList(vo
							.getCategory_list())) {
						showCategories(vo
								.getCategory_list());
					}

					// As in loadData, an empty cached product list shows the empty view instead of
					// the grid.
					if (!ValidationUtil
							.isEmptyList(vo.getProduct_list())) {
						goods.clear();
						goods.addAll(vo.getProduct_list());
						setupGoodsGrid();
						goodsGrid.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						goodsGrid.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
