/*
 * Shows a Baidu map of service points near the user's cached location, near a searched address, or
 * near fixed fallback coordinates, and lets the user pick a province and city to geocode an
 * address. onCreateView wires the views and starts a location client. onResume centers the map
 * using MainApp's location and calls loadNearby, whose response is merged into centerList and
 * drawn by addCenterMarkers; each marker carries its entry for the info window shown on click.
 * Province and city choices go through loadAreaList and showAreaDialog, which keep the chosen
 * AreaVO in each label's tag. The city request needs the province tag, and the search reads both
 * labels' text.
 */
package com.welsatix.mingtehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.AreaVO;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Fragment that acts as its own click listener for the avatar, province, city and search views;
 * onClick dispatches on the view id.
 */
public class MainTabFujin extends Fragment implements View.OnClickListener {
	
	/**
	 * Context taken from getActivity() in onCreateView and used for every toast, dialog and layout
	 * inflation, including inside network and geocoder callbacks.
	 */
	Context activity;
	
	public LocationClient locationClient = null;
	
	/**
	 * Created with this fragment so the listener can reach it; it is registered on locationClient
	 * before start() in onCreateView.
	 */
	public BDLocationListener locationListener = new MainTabFujinLocationListener(this);
	
	MapView mapView = null;
	
	BaiduMap baiduMap = null;
	
	/**
	 * Merged result of the last successful loadNearby response; addCenterMarkers later removes
	 * entries that lack coordinates.
	 */
	List<FwCenterVO> centerList = new  ArrayList<FwCenterVO>();
	
	TextView provinceText;
	TextView cityText;
	EditText addressEdit;
	TextView locationText;
	
	/**
	 * These lists back the area picker: the row index tapped in showAreaDialog is used directly as
	 * an index into them, and they are replaced only in loadAreaList just before a dialog is
	 * shown.
	 */
	List<AreaVO> provinceList = new  ArrayList<AreaVO>();
	List<AreaVO> cityList = new  ArrayList<AreaVO>();
	int locationAttempts = 0;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = this.getActivity();
		View v = inflater.inflate(R.layout.fragment_maintabfujin, container, false);
		int childCount;
		View childView;
		ImageView imageView = (ImageView) v.findViewById(R.id.main_me_avatar);
        imageView.setOnClickListener(this);
        provinceText = (TextView) v.findViewById(R.id.mtfj_province);
        provinceText.setOnClickListener(this);
        cityText = (TextView) v.findViewById(R.id.mtfj_city);
        cityText.setOnClickListener(this);
        addressEdit = (EditText) v.findViewById(R.id.mtfj_address);
        TextView searchText = (TextView) v.findViewById(R.id.mtfj_search);
        searchText.setOnClickListener(this);
        mapView = (MapView) v.findViewById(R.id.maintabfujin_map);
        locationText = (TextView) v.findViewById(R.id.mtfj_location);
		// 移除地图自带的子视图
        mapView.removeViewAt(1);
        mapView.removeViewAt(2);
		// 隐藏地图上的缩放按钮
		childCount = mapView.getChildCount();
		// Zoom controls are found by type rather than by index, so this loop finds them wherever
		// they sit after the removals above.
		for (int i = 0; i < childCount; i++) {
			childView = mapView.getChildAt(i);
			if (childView instanceof ZoomControls) {
				childView.setVisibility(View.GONE);
			}
		}
		baiduMap = mapView.getMap();
		// 定位
		locationClient = new LocationClient(activity);
		// Order matters: options are set and the listener is registered before start(), so the
		// first fix already uses these options and reaches the listener.
		setupLocationClient();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		return v;
	}
	
	/**
	 * Centers the map on the location cached in MainApp at zoom 17 and shows it as the my-location
	 * marker in following mode; does nothing when no location is cached or after onDestroy has
	 * nulled baiduMap.
	 */
	final void moveToMyLocation() {
		
		BDLocation baiduLoc = MainApp.getLocation();
		if (ValidationUtil.isNull(baiduLoc) || ValidationUtil.isNull(baiduMap)) {
			return;
		}

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder().accuracy(baiduLoc.getRadius()).direction(100).latitude(baiduLoc.getLatitude())
				.longitude(baiduLoc.getLongitude()).build();
		// The accuracy circle comes from the fix's radius, while the heading is a fixed 100 rather
		// than a measured direction.
		baiduMap.setMyLocationData(locData);
		// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		BitmapDescriptor mCurrentMarker = null;
		// A null descriptor means no custom icon, and false turns off direction display, so the
		// fixed heading above is not shown.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, false, mCurrentMarker));
		// 将地图中心点移动至当前位置，并设置缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(baiduLoc.getLatitude(), baiduLoc.getLongitude()), 17);
		// 设置地图状态到 baiduMap 实例
		baiduMap.animateMapStatus(msu);
	}
	
	/**
	 * Releases location and map resources; nulling baiduMap and mapView lets later asynchronous
	 * calls that check baiduMap, such as addCenterMarkers and moveToMyLocation, skip drawing on a
	 * destroyed map.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (!ValidationUtil.isNull(locationClient)) {
			locationClient.stop();
		}
		if (!ValidationUtil.isNull(baiduMap)) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (!ValidationUtil.isNull(mapView)) {
			mapView.onDestroy();
			baiduMap = null;
			mapView = null;
		}
	}
	/**
	 * Runs each time the fragment resumes, so the nearby points are requested again on every
	 * resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (!ValidationUtil.isNull(MainApp.location)) {
			locationText.setText("我的位置：" + MainApp.location.getAddrStr());
			moveToMyLocation();
			// Coordinates go to the server as decimal strings from String.valueOf, e.g. a latitude
			// of 29.5 is sent as "29.5".
			loadNearby(String.valueOf(MainApp.location.getLatitude()), String.valueOf(MainApp.location.getLongitude()));
		} else {
			locationText.setText("定位失败：请开启手机GPS重试...");
			// Without a cached location, a fixed coordinate pair is queried so the map still gets
			// points.
			loadNearby("29.579465", "106.539692");
		}
		// MapView needs the fragment's lifecycle forwarded to it; onPause below forwards the
		// matching pause.
		mapView.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	

	
	/**
	 * Configures a high-accuracy request in bd09ll coordinates with address data; a scan span of 0
	 * asks for one fix per start() instead of periodic updates.
	 */
	private void setupLocationClient() {
		// 设置定位条件
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); 		// 返回的定位结果是百度经纬度
		option.setScanSpan(0); 				// 设置发起定位请求的间隔时间
		option.setIsNeedAddress(true); 		// 返回的定位结果包含地址信息
		option.setOpenGps(true); 			// 设置是否使用gps
		option.setLocationNotify(true); 	// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedAddress(true); 		// 设置是否需要地址信息
		option.setIgnoreKillProcess(false); // 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false); 	// 设置是否收集CRASH信息
		locationClient.setLocOption(option);
	 }
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        	// Provinces are requested with level "2" and no parent id.
        	case R.id.mtfj_province:
        		loadAreaList("2", "");
        		break;
        	case R.id.mtfj_city:
        		// The city list depends on the province chosen earlier, read back as an AreaVO
        		// from the label's tag.
        		AreaVO province = (AreaVO)provinceText.getTag();
        		if (ValidationUtil.isNull(province)) {
        			Toast.makeText(activity, "亲，请先选择省市.", Toast.LENGTH_SHORT).show();
        			break;
        		}
        		loadAreaList("3", province.getAid());
        		break;
        	// A new GeoCoder is made for each search and destroyed inside its forward-geocode
        	// callback once a result arrives.
        	case R.id.mtfj_search:
        		// 创建地理编码检索实例
        		final GeoCoder geoCoder = GeoCoder.newInstance();
        		
        		// 设置地理编码检索(地址描述->经纬度)结果监听
        		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
        			
        			@Override
        			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
        				if (arg0 != null) {
        					if (arg0.error == SearchResult.ERRORNO.NO_ERROR) {
        						
        	        		}
        	        	}
        			}
        			
        			@Override
        			public void onGetGeoCodeResult(GeoCodeResult result) {
        				// A missing or failed result shows a toast; the location is then checked
        				// separately, so the map only changes when a point is present.
        				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        		        	Toast.makeText(activity, "亲，没有找到相关数据，请修改检索条件", Toast.LENGTH_SHORT).show();
        		        }
        				LatLng pt = result == null ? null : result.getLocation();
        				if (!ValidationUtil.isNull(pt)) {
        			        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(pt, 17);
        			        // The map moves to the found point at zoom 17 and a search marker is
        			        // added without extra info; earlier search markers stay, since nothing
        			        // here clears overlays.
        			        baiduMap.animateMapStatus(msu);
        			        
        			        //定制Marker覆盖物的图标
        			        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_pos);
        			        //定制Marker覆盖物的坐标
        			        OverlayOptions options = new MarkerOptions().position(pt).icon(bitmap);
        			        //在地图上添加Marker，并显示
        			        baiduMap.addOverlay(options);
        			        // The nearby query is repeated at the found point, replacing
        			        // centerList with the points around it.
        			        loadNearby(String.valueOf(pt.latitude), String.valueOf(pt.longitude));
        				}
        				geoCoder.destroy();
        			}
        		});
        		// The province label's text is used as the geocoder's city and the city label's
        		// text is prefixed to the typed address; e.g. city label "A" and input "B road"
        		// give the address "AB road".
        		String targetCity = provinceText.getText().toString();
        		String targetAddress = cityText.getText().toString() + addressEdit.getText();
        		GeoCodeOption geoCodeOption = new GeoCodeOption().city(targetCity).address(targetAddress);
        		geoCoder.geocode(geoCodeOption);
        		break;
        	case R.id.main_me_avatar:
        		// Recenters on the cached location at once, then starts the location client held
        		// by MainTabShouye to request a fresh fix.
        		moveToMyLocation();
        		MainTabShouye.locationClient.start();
        		break;
           
        }
    }

	/**
	 * Asks the server for service points near a coordinate. On status "1" it rebuilds centerList
	 * from four lists and draws them; any other status shows the server's error_desc, and a
	 * non-200 status or HTTP failure shows the common server error toast.
	 */
	final void loadNearby(String lat, String lng) {
	    RequestParams params = new RequestParams();
	    params.put("lat", lat);
	    params.put("lng", lng);
		ApiClient.getSigned("app_opcenter/nearby", params, new JsonHttpResponseHandler() {
			@Override
	        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					Type httpResultVOType = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResult = gson.fromJson(response.toString(), httpResultVOType);
					if (ValidationUtil.isNull(httpResult)) {
						return;
					}
					if (httpResult.getStatus().equals("1")) {
						// Gson parses the untyped data field into a LinkedTreeMap, so each list is
						// re-serialized to JSON and parsed again with a typed token to get
						// FwCenterVO objects.
						@SuppressWarnings("unchecked")
						LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) httpResult.getData();
						// 合并各类网点列表
						Type fwCenterListType = new TypeToken<List<FwCenterVO>>() {}.getType();
						// Clearing before the merge means a successful response fully replaces the
						// previous points, while failures leave them unchanged.
						centerList.clear();
						// A missing key yields null, which Gson writes as "null" and reads back as
						// a null list; the check below decides whether anything is added.
						List<FwCenterVO> fwCenterList = gson.fromJson(gson.toJson(data.get("fw_center_list")), fwCenterListType);
						if (!ValidationUtil.isEmptyList(fwCenterList)) {
							centerList.addAll(fwCenterList);
						}
						List<FwCenterVO> psCenterList = gson.fromJson(gson.toJson(data.get("ps_center_list")), fwCenterListType);
						if (!ValidationUtil.isEmptyList(psCenterList)) {
							centerList.addAll(psCenterList);
						}
						List<FwCenterVO> zsCenterList = gson.fromJson(gson.toJson(data.get("zs_center_list")), fwCenterListType);
						if (!ValidationUtil.isEmptyList(zsCenterList)) {
							centerList.addAll(zsCenterList);
						}
						List<FwCenterVO> mxSellerList = gson.fromJson(gson.toJson(data.get("mx_seller_list")), fwCenterListType);
						if (!ValidationUtil.isEmptyList(mxSellerList)) {
							centerList.addAll(mxSellerList);
						}
						
						// Markers are added on top of the overlays already on the map, as nothing
						// here clears earlier markers.
						addCenterMarkers();
					} else {
						Toast.makeText(activity, httpResult.getError_desc(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
				}
	        }
			
			@Override
		    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
		    }
		});
	}
	
	/**
	 * Draws one marker per entry of centerList and installs the map and marker click listeners; it
	 * is skipped entirely when baiduMap is null, as after onDestroy.
	 */
	final void addCenterMarkers() {
		if (baiduMap != null) {
			baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
				/**
                 * 地图单击事件回调函数
                 * @param point 点击的地理坐标
                 */
                public void onMapClick(LatLng point){
                    // Tapping an empty part of the map closes any open info window.
                    baiduMap.hideInfoWindow();
                    
                }
                /**
                 * 地图内 Poi 单击事件回调函数
                 * @param poi 点击的 poi 信息
                 */
                public boolean onMapPoiClick(MapPoi poi) {
                	return false;
                }
            });
			if (!ValidationUtil.isEmptyList(centerList)) {
				// Iterating over a copy allows entries to be removed from centerList inside the
				// loop without a ConcurrentModificationException.
				for (FwCenterVO fwCenter : new ArrayList<FwCenterVO>(centerList)) {
					if (ValidationUtil.isEmpty(fwCenter.getLat()) || ValidationUtil.isEmpty(fwCenter.getLng())) {
						// Entries without coordinates are dropped from centerList itself, not just
						// skipped, so afterwards the list holds only points that have coordinates.
						centerList.remove(fwCenter);
						continue;
					}
					// Coordinates arrive as strings; a non-numeric value makes Double.valueOf
					// throw NumberFormatException.
					Double lat = Double.valueOf(fwCenter.getLat());
					Double lng = Double.valueOf(fwCenter.getLng());
					
					LatLng latLng = new LatLng(lat, lng);
			        
			        //定制Marker覆盖物的图标
			        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_fw);
			        
			        // The icon follows rs_code; an unrecognized code keeps the icon_fw default set
			        // above.
			        if ("fw_center".equals(fwCenter.getRs_code())) {
			        	bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_fw);
			        } else if ("ps_center".equals(fwCenter.getRs_code())) {
			        	bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_ps);
			        } else if ("zs_center".equals(fwCenter.getRs_code())) {
			        	bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_zs);
			        } else if ("mx_seller".equals(fwCenter.getRs_code())) {
			        	bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_sx);
			        }
			        
			        //定制Marker覆盖物的坐标
			        Marker marker = null;
			        OverlayOptions options = new MarkerOptions().position(latLng).icon(bitmap);
			        //在地图上添加Marker，并显示
			        if (options != null && baiduMap != null) {
				        marker = (Marker) baiduMap.addOverlay(options);
				        // using extra info
				        Bundle extraInfo = new Bundle();
				        // The entry is stored under the key "info" so the marker click listener
				        // can recover it.
				        extraInfo.putSerializable("info", fwCenter);
				        marker.setExtraInfo(extraInfo);
				    }
					
					if (!ValidationUtil.isNull(bitmap)) {
						// The descriptor is recycled after the marker has been added with it.
						bitmap.recycle();
					}
				}
			}
			
			
			
			// Registered again on every call, replacing the previous listener with one that
			// behaves the same.
			baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                /**
                 * 地图 Marker 覆盖物点击事件监听函数
                 * @param marker 被点击的 marker
                 */
                public boolean onMarkerClick(Marker marker){
                	// Any open window is closed first, so at most one is visible; a marker without
                	// extra info, such as the search marker, gets no window.
                	baiduMap.hideInfoWindow();
                	if (ValidationUtil.isNull(marker.getExtraInfo())) {
                		return false;
                	}
        	        FwCenterVO center = (FwCenterVO) marker.getExtraInfo().get("info");
        	        View infoWindowV = LayoutInflater.from(activity).inflate(R.layout.view_infowindow, null);
        	        TextView nameTextView = (TextView) infoWindowV.findViewById(R.id.iw_name);
        	        nameTextView.setText(center.getName());
        	        TextView phoneTextView = (TextView) infoWindowV.findViewById(R.id.iw_phone);
        	        phoneTextView.setText(center.getTelephone());
        	        BitmapDescriptor bitmapDcp = BitmapDescriptorFactory.fromView(infoWindowV);
        	        // The window is drawn from the inflated view and placed above the marker by
        	        // the -60 offset; its clicks go to MarkerInfoWindowClickListener with this
        	        // fragment and the marker.
        	        InfoWindow infoWindow = new InfoWindow(bitmapDcp, marker.getPosition(), -60, new MarkerInfoWindowClickListener(MainTabFujin.this, marker));

        	        baiduMap.showInfoWindow(infoWindow);
                	return false;
                }
            });
		}
	}
	
	/**
	 * Requests areas at a level, "2" for provinces and "3" for cities under parentId, stores them
	 * in the matching list and opens the picker; an empty parentId leaves out parent_aid.
	 */
	private void loadAreaList(final String level, String parentId) {
		RequestParams params = new RequestParams();
		params.put("search_level", level);
		if (!ValidationUtil.isEmpty(parentId)) {
			params.put("parent_aid", parentId);
		}
		ApiClient.getSigned("app_area/area_list", params, new JsonHttpResponseHandler() {
			@Override
	        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					Type httpResultType = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson = new Gson();
					HttpResultVO httpResult = gson.fromJson(response.toString(), httpResultType);
					if (ValidationUtil.isNull(httpResult)) {
						return;
					}
					if (httpResult.getStatus().equals("1")) {
						@SuppressWarnings("unchecked")
						LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) httpResult.getData();
						Type areaListType = new TypeToken<List<AreaVO>>() {}.getType();
						List<AreaVO> areaList = gson.fromJson(gson.toJson(data.get("area_list")), areaListType);
						// The level string chooses which list is replaced, so a dialog is shown
						// only for "2" or "3".
						if ("2".equals(level)) {
							provinceList.clear();
							provinceList.addAll(areaList);
							showAreaDialog(2);
						}
						if ("3".equals(level)) {
							cityList.clear();
							cityList.addAll(areaList);
							showAreaDialog(3);
						}
					} else {
						Toast.makeText(activity, httpResult.getError_desc(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
				}
	        }
			@Override
		    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			   Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, activity.getResources().getString(R.string.http_common_server_error), Toast.LENGTH_SHORT).show();
		    }
		});
	}
	
	/**
	 * Builds a picker from the names in the list for the given level; when that list is empty, the
	 * dialog opens with no items.
	 */
	final void showAreaDialog(final int level) {
		String[] areaNames = new String[0];
		if (level == 2 && !ValidationUtil.isEmptyList(provinceList)) {
			areaNames = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); ++i) {
				areaNames[i] = provinceList.get(i).getName();
			}
			// Opening the province list resets the city label and clears its tag. A city from the
			// previous province therefore cannot stay selected.
			cityText.setText("全省/市");
			cityText.setTag(null);
		}
		
		if (level == 3 && !ValidationUtil.isEmptyList(cityList)) {
			areaNames = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); ++i) {
				areaNames[i] = cityList.get(i).getName();
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择城市");
		builder.setItems(areaNames, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row and matches the index in the list the names came from;
				// the AreaVO goes into the label's tag, where the city click reads the province.
				if (level == 2) {
					provinceText.setText(provinceList.get(which).getName());
					provinceText.setTag(provinceList.get(which));
				}
				if (level == 3) {
					cityText.setText(cityList.get(which).getName());
					cityText.setTag(cityList.get(which));
				}
			}
		});
		builder.show();
	}
}
