/*
 * Shows a grid of service centers from the server, filtered by a name-or-address keyword and
 * optionally by a district chosen through three linked area pickers. onCreate reads the keyword
 * from the launching intent and loads centers with an empty city id, which shows at most 60 of the
 * results in random order. Choosing a district, or getting a keyword back from the search screen,
 * reloads and shows the full list. The area lists and the center list are fields shared by the
 * network callbacks and dialog listeners, and each selector view keeps its chosen AreaVO as its
 * tag. Each successful center response is cached as raw JSON, and loadCachedCenters replays it
 * when a later request fails while nothing is shown.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.FwCenterAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.AreaVO;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.AppDataCache;
import com.welsatix.mingtehui.util.CacheConstants;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class StoreListActivity extends Activity implements View.OnClickListener {
    ProgressDialog progressDialog;
	Context context;
	
	/**
	 * onActivityResult acts only when this request code comes back with
	 * StoreSearchActivity.SEARCH_RESULT_CODE.
	 */
	private static final int REQUEST_CODE_SEARCH = 1;
	
	String pendingKeyword;
	
	/** 店铺列表 */
	GridView storeGrid;
	FwCenterAdapter adapter;
	
	
	/** 空数据视图 */
	TextView emptyView;
	
	/** 省份下拉 */
	TextView provinceView;
	/** 城市下拉 */
	TextView cityView;
	/** 县区下拉 */
	TextView districtView;
	
	/** 门店名称或地址 */
	String nameOrAddress;
	
	String initialSearchLevel = "9";
	String initialParentAid = "0";
	/** 服务中心列表 */
	List<FwCenterVO> centers = new ArrayList<FwCenterVO>();
	/** 省份下拉列表 */
	List<AreaVO> provinces = new ArrayList<AreaVO>();
	/** 城市下拉列表 */
	List<AreaVO> cities = new ArrayList<AreaVO>();
	/** 县区下拉列表 */
	List<AreaVO> districts = new ArrayList<AreaVO>();
	
	String rsCode;
	String centerId;
	String pendingFilter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		context = this;
		
		((LinearLayout) this.findViewById(R.id.btn_back)).setOnClickListener(this);
		((ImageView)this.findViewById(R.id.btn_store_search)).setOnClickListener(this);
		
		provinceView = (TextView) this.findViewById(R.id.store_province);
		provinceView.setOnClickListener(this);
		cityView = (TextView) this.findViewById(R.id.store_city);
		cityView.setOnClickListener(this);
		districtView = (TextView) this.findViewById(R.id.store_district);
		districtView.setOnClickListener(this);
		
		storeGrid = (GridView) this.findViewById(R.id.store_grid);
		emptyView = (TextView) this.findViewById(R.id.store_empty);

		((Button) this.findViewById(R.id.store_my_location)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ValidationUtil.isEmptyList(centers)) {
					Toast.makeText(context, "亲，没有更多数据了..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		Intent intent = getIntent();
		// The keyword may be null when the intent has no extra; loadCenters sends it as
		// name_or_address either way.
		nameOrAddress = intent.getStringExtra("name_or_address");
		FwCenterVO center = (FwCenterVO) intent.getSerializableExtra("FwCenterVO");
		if(!ValidationUtil.isNull(center)){
			rsCode = center.getRs_code();
			centerId = center.getId();
		}
		// loadType 1 selects the random sample of at most 60 centers in loadCenters; later reloads
		// pass 0 to show every result.
		loadCenters("", 1);
		
	}
	
	/**
	 * Each call builds a new adapter over the shared centers list and attaches it, so the grid
	 * shows whatever centers holds at that moment.
	 */
	final void setupGrid() {
		adapter = new FwCenterAdapter(getApplicationContext(), centers);
		storeGrid.setAdapter(adapter);
		storeGrid.setOnItemClickListener(new StoreListItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_store_search:
			Intent searchIntent = new Intent();
			// ForResult makes the search screen hand the keyword back through setResult instead of
			// opening a second list screen.
			searchIntent.putExtra("ForResult", true);
			searchIntent.setClass(StoreListActivity.this, StoreSearchActivity.class);
			startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
			break;
		case R.id.store_province:// 省份
			loadAreas("2", "");
			break;
		case R.id.store_city:// 城市
			// The province tag is set only by a pick in showAreaPicker and is reset to null
			// whenever the province list is reopened, so cities can be requested only under a
			// current province.
			if (ValidationUtil.isNull(provinceView.getTag())) {
				Toast.makeText(context, "亲，请先选择省市.", Toast.LENGTH_SHORT).show();
			} else {
				loadAreas("3", ((AreaVO) provinceView.getTag()).getAid());
			}
			break;
		case R.id.store_district:// 县区
			// The district list needs a chosen city for the same reason; its aid becomes
			// parent_aid.
			if (ValidationUtil.isNull(cityView.getTag())) {
				Toast.makeText(context, "亲，请先选择市.", Toast.LENGTH_SHORT).show();
			} else {
				loadAreas("4", ((AreaVO) cityView.getTag()).getAid());
			}
			break;
		}
	}

	/**
	 * 加载行政地区
	 */
	private void loadAreas(final String level, String parentAid) {
		// The level strings "2", "3" and "4" stand for province, city and district. parent_aid is
		// left out when empty, as with the province request.
		RequestParams params = new RequestParams();
		params.put("search_level", level);
		if (!ValidationUtil.isEmpty(parentAid)) { 
			params.put("parent_aid", parentAid); 
		}
		ApiClient.getSigned("app_area/area_list", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// A success callback with a status other than 200 gets the same network-failure
				// toast as onFailure.
				if (statusCode == HttpStatus.SC_OK) {  
					Type type = new TypeToken<HttpResultVO>(){}.getType();
					Gson gson = new Gson();
					HttpResultVO result = gson.fromJson(response.toString(), type);
					
					if(!ValidationUtil.isNull(result)){
						// Only status "1" counts as success; any other status shows the server's
						// error_desc.
						if(result.getStatus().equals("1")){ 
							LinkedTreeMap<String,Object> dataMap = (LinkedTreeMap<String, Object>) result.getData();
							
							Type listType = new TypeToken<List<AreaVO> >(){}.getType(); 
							// Gson gives the untyped data as a LinkedTreeMap, so area_list is
							// written back to JSON and parsed again to get typed AreaVO objects.
							List<AreaVO> areaList = gson.fromJson( gson.toJson( dataMap.get("area_list")), listType);
							
							// The level passed in decides which list is replaced in place and
							// which picker opens.
							if ("2".equals(level)) {
								provinces.clear();
								provinces.addAll(areaList);
								showAreaPicker(2);
							}
							if ("3".equals(level)) {
								cities.clear();
								cities.addAll(areaList);
								showAreaPicker(3);
							}
							if ("4".equals(level)) {
								districts.clear();
								districts.addAll(areaList);
								showAreaPicker(4);
							}
						}else{
							Toast.makeText(context, result.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					} 
				} else {
					Toast.makeText(context, context.getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
				Toast.makeText(context, context.getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();;
			}
		});
	}
	
	/**
	 * 显示并选择城市
	 */
	final void showAreaPicker(final int level) {
		// With an empty list the default empty array still opens the dialog, just with no items.
		String[] areas = new String[0];
		if (level == 2 && !ValidationUtil.isEmptyList(provinces)) {
			areas = new String[provinces.size()];
			for (int i = 0; i < provinces.size(); i++) {
				areas[i] = provinces.get(i).getName();
			}
			// Opening the province list resets all three selectors and clears their tags, so city or
			// district choices made under the old province cannot be used.
			provinceView.setText("全省/市");
			provinceView.setTag(null);
			cityView.setText("全省");
			cityView.setTag(null);
			districtView.setText("全区县");
			districtView.setTag(null);
		}
		if (level == 3 && !ValidationUtil.isEmptyList(cities)) {
			areas = new String[cities.size()];
			for (int i = 0; i < cities.size(); i++) {
				areas[i] = cities.get(i).getName();
			}
		}
		if (level == 4 && !ValidationUtil.isEmptyList(districts)) {
			areas = new String[districts.size()];
			for (int i = 0; i < districts.size(); i++) {
				areas[i] = districts.get(i).getName();
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选择城市");
		builder.setItems(areas, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which indexes the same list that filled the names array, so the chosen name and
				// its AreaVO always match.
				if (level == 2) {
					provinceView.setText(provinces.get(which).getName());
					provinceView.setTag(provinces.get(which));
				}
				if (level == 3) {
					cityView.setText(cities.get(which).getName());
					cityView.setTag(cities.get(which));
				}
				if (level == 4) {
					districtView.setText(districts.get(which).getName());
					districtView.setTag(districts.get(which));
					
					// A district pick reloads centers with the district aid as city_id and
					// loadType 0, so the whole filtered result is shown without sampling.
					if(!ValidationUtil.isNull(districtView.getTag())){
						AreaVO area = (AreaVO)districtView.getTag();
						loadCenters(area.getAid(), 0);
					}
				}
			}
		});

		if (context != null)
			builder.show();

	}
	
	/**
	 * 读取服务中心
	 */
	private void loadCenters(String cityId, final int loadType) {
		// Both city_id and the current keyword go with every center request; an empty city id
		// comes from onCreate and from a returned search keyword.
		RequestParams params = new RequestParams();
		params.put("city_id", cityId);
		params.put("name_or_address", nameOrAddress);
		
		ApiClient.getSigned("app_opcenter/search_list", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {  
					Type type = new TypeToken<HttpResultVO>(){}.getType();
					Gson gson = new Gson();
					HttpResultVO result = gson.fromJson(response.toString(), type);
					
					if(!ValidationUtil.isNull(result)){
						if(result.getStatus().equals("1")){ 
							LinkedTreeMap<String,Object> dataMap = (LinkedTreeMap<String, Object>) result.getData();
							
							Type listType = new TypeToken<List<FwCenterVO> >(){}.getType();
							
							// centers is cleared in place, not replaced, because adapters built by
							// setupGrid hold this same list object.
							centers.clear();
							
							List<FwCenterVO> list = new ArrayList<FwCenterVO>();
						
							// The four lists are merged in a fixed order: expo, zs, ps, then fw.
							// Missing or empty keys add nothing.
							List<FwCenterVO> expo_center_list = gson.fromJson( gson.toJson( dataMap.get("expo_center_list")), listType);
							if(!ValidationUtil.isEmptyList(expo_center_list)){
								list.addAll(expo_center_list);
							}

							List<FwCenterVO> zs_center_list = gson.fromJson( gson.toJson( dataMap.get("zs_center_list")), listType);
							if(!ValidationUtil.isEmptyList(zs_center_list)){
								list.addAll(zs_center_list);
							}
	
							List<FwCenterVO> ps_center_list = gson.fromJson( gson.toJson( dataMap.get("ps_center_list")), listType);
							if(!ValidationUtil.isEmptyList(ps_center_list)){
								list.addAll(ps_center_list);
							}
							
							List<FwCenterVO> fw_center_list = gson.fromJson( gson.toJson( dataMap.get("fw_center_list")), listType);
							if(!ValidationUtil.isEmptyList(fw_center_list)){
								list.addAll(fw_center_list);
							}
							
							// 首次进入时最多随机展示60个
							if(1 == loadType){
								if(!ValidationUtil.isEmptyList(list)){
									// With 150 results, max is 60 and indices are drawn from 0 to
									// 149. With 25 results, all 25 appear but in shuffled order.
									int max = list.size() < 60 ? list.size() : 60;
									// count never exceeds the range length here, so
									// pickRandomIndices always returns an array in this call.
									int[] filters = pickRandomIndices(0, list.size() - 1, max);
									
									for (int i : filters) {
										centers.add(list.get(i));
									}
								}
							}else{
								centers.addAll(list);
							}
							
							// The whole raw response is cached, including district-filtered and
							// keyword-filtered ones, and replaces the previous cached value.
							AppDataCache.putString(CacheConstants.STORE_LIST_CACHE_SP_NAME, response.toString());
							
							setupGrid();
							
							// Either the grid or the empty-data text is visible, never both.
							if(!ValidationUtil.isEmptyList(centers)){
								storeGrid.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							}else{
								storeGrid.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}
						}else{
							Toast.makeText(context, result.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					} 
				} else {
					// The cache fallback runs before the toast, so a failed first load can still
					// show the last saved list.
					loadCachedCenters();
					Toast.makeText(context, context.getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();;
				} 
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
				loadCachedCenters();
				Toast.makeText(context, context.getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE_SEARCH && resultCode == StoreSearchActivity.SEARCH_RESULT_CODE){
			// nameOrAddress is overwritten before the emptiness check, so an empty returned
			// keyword skips the reload but still changes the keyword used by later district loads.
			nameOrAddress = data.getStringExtra("name_or_address");
			if(!ValidationUtil.isEmpty(nameOrAddress)){
				loadCenters("", 0);
			}
		}
	}
	
	/**
	 * 如果联网失败,试试读取上次缓存的结果
	 */
	final void loadCachedCenters(){
		// The cache is read only when no centers are shown, so a failed reload keeps the list
		// already on screen.
		if(ValidationUtil.isEmptyList(centers)){
			Type _type = new TypeToken<HttpResultVO>() {}.getType();
			Gson _gson = new Gson();
			// The cached JSON has the same shape as a live response. Unlike the first live load,
			// it is not sampled down to 60; all four lists are appended in full.
			HttpResultVO _vo = _gson.fromJson(AppDataCache.getString(CacheConstants.STORE_LIST_CACHE_SP_NAME), _type);
			// A missing or unparseable cache gives a null _vo, and nothing changes on screen.
			if (!ValidationUtil.isNull(_vo) && _vo.getStatus().equals("1")) {
				LinkedTreeMap<String, Object> _dataMap = (LinkedTreeMap<String, Object>) _vo
						.getData();

				Type _listType = new TypeToken<List<FwCenterVO>>() {
				}.getType();

				centers.clear();

				List<FwCenterVO> expo_center_list = _gson.fromJson( _gson.toJson( _dataMap.get("expo_center_list")), _listType);
				if(!ValidationUtil.isEmptyList(expo_center_list)){
					centers.addAll(expo_center_list);
				}

				List<FwCenterVO> zs_center_list = _gson.fromJson( _gson.toJson( _dataMap.get("zs_center_list")), _listType);
				if(!ValidationUtil.isEmptyList(zs_center_list)){
					centers.addAll(zs_center_list);
				}

				List<FwCenterVO> ps_center_list = _gson.fromJson( _gson.toJson( _dataMap.get("ps_center_list")), _listType);
				if(!ValidationUtil.isEmptyList(ps_center_list)){
					centers.addAll(ps_center_list);
				}
				
				List<FwCenterVO> fw_center_list = _gson.fromJson( _gson.toJson( _dataMap.get("fw_center_list")), _listType);
				if(!ValidationUtil.isEmptyList(fw_center_list)){
					centers.addAll(fw_center_list);
				} 
				setupGrid();

				if (!ValidationUtil.isEmptyList(centers)) {
					storeGrid.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					storeGrid.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		}
	}	
	
	/**
	 * 从[minInt, maxInt]中随机取出count个不重复的数
	 * @return 区间无效或count过大时返回null
	 */
	public static int[] pickRandomIndices(int minInt, int maxInt, int count) {
		// results stays null and is returned as-is when maxInt is below minInt or when count
		// exceeds the number of values in the range.
		int[] results = null;
		if (maxInt < minInt) {
			return results;
		}
		int len = maxInt - minInt + 1;
		if (count > len) {
			return results;
		}

		int[] pool = new int[len];
		// pool holds minInt through maxInt in order; for min 3 and max 5 it is {3, 4, 5}.
		for (int i = minInt; i < minInt + pool.length; i++)
			pool[i - minInt] = i;

		results = new int[count];
		Random random = new Random();

		// The pool is shuffled in part: each picked slot is overwritten with the last value still
		// in play, and rank shrinks by one, so no value repeats. Example: pool {0,1,2}, count 2.
		// rank 2 picks slot 1, so the result is 1 and the pool becomes {0,2,2}. rank 1 then picks
		// 0 or 2.
		for (int i = 0, rank = pool.length - 1; i < results.length; i++, rank--) {
			int randomValue = random.nextInt();
			// Math.abs is applied after the modulo, which keeps pick between 0 and rank even when
			// nextInt is negative.
			int pick = Math.abs(randomValue % (rank + 1));
			results[i] = pool[pick];
			pool[pick] = pool[rank];
		}

		return results;
	}
	
	
}
