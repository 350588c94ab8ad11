/*
 * Shows the shop's home tab: a banner slider, a grid of service centres and a grid of product
 * categories, all filled from one home-data response. Building the view also starts a one-shot
 * location request whose listener is handed this fragment. requestHomeData sends latitude and
 * longitude and, when status is "1", renders the payload and caches its data part. On a non-200
 * reply or a failed request, loadCachedHomeData renders the last cached copy instead. Both render
 * paths look up grids through rootView, so they need onCreateView to have run first.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderLayout.PresetIndicators;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.FwCenterAdapter;
import com.welsatix.mingtehui.adapter.GoodClassAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.AdVO;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.ShouyeVO;
import com.welsatix.mingtehui.util.AppDataCache;
import com.welsatix.mingtehui.util.CacheConstants;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class MainTabShouye extends Fragment implements OnClickListener,BaseSliderView.OnSliderClickListener {
	
	Context context;
	View rootView;
	ScrollView scrollView;
	TextView cityTextView;
	//商品分类
	GoodClassAdapter goodClassAdapter;
	//服务中心
	GridView fwCenterGridView;
	FwCenterAdapter fwCenterAdapter;
	//数据列表
	List<GoodClassVO> goodClassList=new ArrayList<GoodClassVO>();
	List<FwCenterVO> fwCenterList=new ArrayList<FwCenterVO>();

	//定位
	public static LocationClient locationClient=null;
	//图片轮播
	private SliderLayout sliderLayout;
	
	int locationAttempts=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context=this.getActivity();
		// A new client is built on every view creation and stored in the static field, replacing
		// any client an earlier call left there.
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		// A scan span of 0 asks the location SDK for a single fix rather than periodic updates.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true); 
		option.setIsNeedAddress(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		locationClient.setLocOption(option);
		
		// The listener is registered before start() so the first result already has a receiver.
		locationClient.registerLocationListener(locationListener); 	
		locationClient.start();
		
		// rootView is kept in a field because showFwCenters and showGoodClasses find their grids
		// through it, long after this method returns.
		rootView =inflater.inflate(R.layout.maintab_shouye, container,false);
		scrollView=(ScrollView)rootView.findViewById(R.id.maintab_shouye_scrollview);
		sliderLayout = (SliderLayout)rootView.findViewById(R.id.maintab_shouye_img_slider);
        sliderLayout.setPresetIndicator(PresetIndicators.Center_Bottom);
        // The slider advances automatically every 5000 ms, with the page indicator centred along
        // the bottom edge.
        sliderLayout.setDuration(5000);
		
		ImageView searchImageView=(ImageView)rootView.findViewById(R.id.maintab_shouye_search);
		searchImageView.setOnClickListener(clickListener);
		
        TextView scanTextView=(TextView)rootView.findViewById(R.id.maintab_shouye_scan);
        scanTextView.setOnClickListener(clickListener);
        
		cityTextView=(TextView)rootView.findViewById(R.id.maintab_shouye_city);
		cityTextView.setOnClickListener(clickListener);
		
		TextView shopping=(TextView) rootView.findViewById(R.id.shopping);
		shopping.setOnClickListener(clickListener);
		
		return rootView;
	}

	@Override
	public void onClick(View arg0) {	
	}
	
	/**
	 * Receives the location results from the client started in onCreateView; it is built with a
	 * reference to this fragment.
	 */
	public BDLocationListener locationListener = new MainTabShouyeLocationListener(MainTabShouye.this);

	/**
	 * Dispatches by view id to search, store list or scan screens; the city label and the shopping
	 * entry both open the store list.
	 */
	public OnClickListener clickListener=new OnClickListener(){
		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.maintab_shouye_search://搜索
					Intent searchIntent = new Intent();
					searchIntent.setClass(context, StoreSearchActivity.class);
					startActivity(searchIntent);
					break;
				case R.id.shopping://跳转到店铺列表
					Intent intent=new Intent();
					intent.setClass(context, StoreListActivity.class);
					startActivity(intent);
					break;
				case R.id.maintab_shouye_city://跳转到店铺列表
					Intent cityIntent=new Intent();
					cityIntent.setClass(context, StoreListActivity.class);
					startActivity(cityIntent);
					break;
				case R.id.maintab_shouye_scan://跳转到扫码页面
					Intent scanIntent=new Intent();
					scanIntent.setClass(context, ScanCodeActivity.class);
					startActivity(scanIntent);
					break;
			}
		}
	};
	
	/**
	 * 图片轮播点击事件
	 */
	@Override
	public void onSliderClick(BaseSliderView slider) {
		// The link was stored under "extra" by showAdvertisements; a slide with an empty link does
		// nothing when tapped.
		String url = slider.getBundle().getString("extra");
		if (!ValidationUtil.isEmpty(url)) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.setClass(context, WebViewActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 创建图片轮播
	 */
	private void showAdvertisements(List<AdVO> adList){
		// Each ad becomes one slide, with its link stored in the slide's bundle for onSliderClick.
		if(!ValidationUtil.isEmptyList(adList))
		{
			for(AdVO model:adList)
			{
				DefaultSliderView sliderView= new DefaultSliderView(getActivity());
				sliderView.image(model.getImage()).setScaleType(ScaleType.Fit).setOnSliderClickListener(this).bundle(new Bundle());
				sliderView.getBundle().putString("extra", model.getUrl());
				sliderLayout.addSlider(sliderView);
			}
		}
		else
		{
			// With a null or empty ad list, one fixed fallback slide is added so the banner area
			// is never blank.
			DefaultSliderView sliderView= new DefaultSliderView(getActivity());
			String imgUrl="http://admin.shop.example///upload/2015-06/1433412486.jpg";
			String url="http://shop.example/";
			sliderView.image(imgUrl).setScaleType(ScaleType.Fit).setOnSliderClickListener(this).bundle(new Bundle());
			sliderView.getBundle().putString("extra", url);
			sliderLayout.addSlider(sliderView);
		}
	}
	
	GridView goodClassGridView;
	/**
	 * 创建服务中心
	 */
	final void showFwCenters(List<FwCenterVO> fwCenterList)
	{
		fwCenterGridView=(GridView)rootView.findViewById(R.id.maintab_shouye_gv_shangjia);
		
		// The adapter holds this field list, so the incoming items are copied in after clearing; a
		// second call replaces the grid's content rather than appending.
		this.fwCenterList.clear();
		this.fwCenterList.addAll(fwCenterList);
		fwCenterAdapter=new FwCenterAdapter(context, MainTabShouye.this.fwCenterList);
		fwCenterGridView.setAdapter(fwCenterAdapter);
		int count=MainTabShouye.this.fwCenterList.size();
		//动态设置成员容器的高度
        View listItem = fwCenterAdapter.getView(0, null, fwCenterGridView);    
        listItem.measure(0, 0);    
        fwCenterGridView.setFocusable(false);
        // Rows are counted with floating division and rounded up: 7 items give ceil(7/3.0) = 3
        // rows, so the height is 3 × the item height. Integer division would give 2 and cut off
        // the last row.
        int totalHeight = (int) (listItem.getMeasuredHeight()*(Math.ceil(count/3.0))); // 每行3列，按行数计算总高度
	    // The explicit height covers every row, so the grid shows all items without scrolling on
	    // its own.
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight); 
	    fwCenterGridView.setLayoutParams(params); 
        //列宽设置
        fwCenterGridView.setColumnWidth(listItem.getMeasuredWidth());
	    //设置展示列数  
        fwCenterGridView.setNumColumns(3);
        // The click listener receives this fragment rather than the list.
        fwCenterGridView.setOnItemClickListener(new MainTabShouyeStoreItemClickListener(MainTabShouye.this));    
	}
	
	
	/**
	 * 创建商品分类
	 */
	final void showGoodClasses(List<GoodClassVO> classes)
	{
		goodClassGridView=(GridView)rootView.findViewById(R.id.maintab_shouye_gv_class);
		// A null or empty category list leaves the grid with an empty adapter, clearing anything
		// shown before.
		this.goodClassList.clear();
		if(!ValidationUtil.isEmptyList(classes)){
			this.goodClassList.addAll(classes);
		}
		goodClassAdapter=new GoodClassAdapter(context, this.goodClassList);
		goodClassGridView.setAdapter(goodClassAdapter);
		goodClassGridView.setOnItemClickListener(new MainTabShouyeItemClickListener(MainTabShouye.this));
	}

	/**
	 * 请求首页数据
	 */
	final void requestHomeData(String lat,String lng) {
		
		RequestParams params = new RequestParams();
		// Requests 4 banner ads, along with the coordinates passed in as strings.
		params.put("adv_number", 4);
		params.put("lat", lat);
		params.put("lng", lng);
		
		ApiClient.getSigned("app_home/index_v2",params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				// Only HTTP 200 is treated as a usable reply; any other code falls through to the
				// cached data below.
				if(statusCode==HttpStatus.SC_OK)
				{
					Type defaultResultTypeToken = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson=new Gson();
					HttpResultVO httpResultVO = gson.fromJson(response.toString(), defaultResultTypeToken);
					
					//数据不为空
					if(!ValidationUtil.isNull(httpResultVO))
					{
						//状态正常
						if(httpResultVO.getStatus().equals("1"))
						{
							Type dataTypeToken = new TypeToken<ShouyeVO>() {}.getType();
							// The generic data payload is serialised back to JSON and parsed again
							// as ShouyeVO to get typed lists.
							ShouyeVO shouyeVO = gson.fromJson(gson.toJson(httpResultVO.getData()),dataTypeToken);
							if(!ValidationUtil.isNull(shouyeVO)){
								showAdvertisements(shouyeVO.getAdv_list());
								//大分类
								List<FwCenterVO> tempFwCenterList=new ArrayList<FwCenterVO>();
								if(!ValidationUtil.isEmptyList(shouyeVO.getExpo_center_list())){
									tempFwCenterList.addAll(shouyeVO.getExpo_center_list());
								}
								if(!ValidationUtil.isEmptyList(shouyeVO.getZs_center_list())){
									tempFwCenterList.addAll(shouyeVO.getZs_center_list());
								}
								if(!ValidationUtil.isEmptyList(shouyeVO.getPs_center_list())){
									tempFwCenterList.addAll(shouyeVO.getPs_center_list());
								}
								if(!ValidationUtil.isEmptyList(shouyeVO.getFw_center_list())){
									tempFwCenterList.addAll(shouyeVO.getFw_center_list());
								}
								showFwCenters(tempFwCenterList);
								showGoodClasses(shouyeVO.getCategory_list());
							
								scrollView.smoothScrollBy(0, 0);	
							}
							// The same data JSON that was parsed as ShouyeVO is stored, so
							// loadCachedHomeData can parse it back with the same type.
							AppDataCache.putString(CacheConstants.MAIN_TAB_CACHE_SP_NAME, gson.toJson(httpResultVO.getData()));
						}
						else
						{
							Toast.makeText(context, httpResultVO.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				else
				{
					loadCachedHomeData();
					Toast.makeText(context, context.getResources().getString(R.string.error_request), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// A failed request shows the cached copy and still reports the error.
				loadCachedHomeData();
				Toast.makeText(context, context.getResources().getString(R.string.error_request), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 加载缓存中的首页数据
	 */
	final void loadCachedHomeData()
	{
		Gson gson=new Gson();
		Type dataTypeToken = new TypeToken<ShouyeVO>() {}.getType();
		
		String cachedDataString=AppDataCache.getString(CacheConstants.MAIN_TAB_CACHE_SP_NAME);
		// With nothing cached, no section is filled and the views keep their current content.
		if(!ValidationUtil.isEmpty(cachedDataString)){
			ShouyeVO shouyeVO = gson.fromJson(cachedDataString,dataTypeToken);
			if(!ValidationUtil.isNull(shouyeVO)){
				showAdvertisements(shouyeVO.getAdv_list());
				//大分类
				List<FwCenterVO> tempFwCenterList=new ArrayList<FwCenterVO>();
				if(!ValidationUtil.isEmptyList(shouyeVO.getExpo_center_list())){
					tempFwCenterList.addAll(shouyeVO.getExpo_center_list());
				}
				if(!ValidationUtil.isEmptyList(shouyeVO.getZs_center_list())){
					tempFwCenterList.addAll(shouyeVO.getZs_center_list());
				}
				if(!ValidationUtil.isEmptyList(shouyeVO.getPs_center_list())){
					tempFwCenterList.addAll(shouyeVO.getPs_center_list());
				}
				if(!ValidationUtil.isEmptyList(shouyeVO.getFw_center_list())){
					tempFwCenterList.addAll(shouyeVO.getFw_center_list());
				}
				showFwCenters(tempFwCenterList);
				showGoodClasses(shouyeVO.getCategory_list());
					
				scrollView.smoothScrollBy(0, 0);
			}
		}
	}
}
