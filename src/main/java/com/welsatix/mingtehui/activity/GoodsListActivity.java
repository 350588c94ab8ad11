/*
 * Shows a three-column grid of products fetched page by page from the app_product/product_list
 * endpoint, filtered by a search keyword or a category taken from the launching intent.
 * loadProducts builds the request from the filter fields and lastMinId. Its handler either
 * replaces the goods list (first page, which is also cached) or appends to it, then refreshGrid
 * rebinds the adapter and adjustGridHeight sizes the grid to fit every row. The load-more button
 * continues paging by setting lastMinId from the last loaded item. On a failed or non-200
 * response, loadCachedGoods fills an empty grid from the last cached first page.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.GoodAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.AppDataCache;
import com.welsatix.mingtehui.util.CacheConstants;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class GoodsListActivity extends Activity implements OnClickListener{
	ProgressDialog progressDialog;
	GridView goodsGrid;
	GoodAdapter adapter;
	Context context;
	
	/**
	 * Shared by the adapter, the paging button and the cache fallback; a first page or a cached
	 * list replaces it rather than being appended, so refreshGrid must run afterwards to bind the
	 * new list.
	 */
	List<GoodVO> goods=new ArrayList<GoodVO>();
	
	String classId;//分类ID
	String rsCode;
	String rsCodeId;
	String keyword;//搜索关键词
	
	String pageSize="9";//加载数量
	/**
	 * "0" marks the first page: loadProducts then replaces goods and writes the cache instead of
	 * appending.
	 */
	String lastMinId="0";//最小ID
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		this.context = this;
		
		LinearLayout backBlock=(LinearLayout)this.findViewById(R.id.back_block);
		backBlock.setOnClickListener(this);
		
		goodsGrid = (GridView) this.findViewById(R.id.prod_grid);
		
		Button loadMore= (Button)this.findViewById(R.id.load_more);
		loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!ValidationUtil.isEmptyList(goods)){
					// The last shown item's qp_id is sent as last_min_id for the next request,
					// e.g. "120" if that item's id is 120; an empty list skips the request and
					// only shows the toast.
					lastMinId=goods.get(goods.size()-1).getQp_id();
					loadProducts();
				}else{
					Toast.makeText(context, "亲，没有更多数据了..", Toast.LENGTH_SHORT).show();
				}
				
				}
			});
		
		Bundle bundle = this.getIntent().getExtras();
		GoodsSearchHistoryVO searchHistoryVO = (GoodsSearchHistoryVO)bundle.getSerializable("backRes");
		// A keyword from the search history triggers the first load; if a category is also
		// present, a second load follows below with both keyword and class_id set.
		if(!ValidationUtil.isNull(searchHistoryVO)){
			keyword=searchHistoryVO.getKeyword();
			loadProducts();
		}
		// The home tab's categories open the list with "GoodClassVO"
		GoodClassVO goodClassVO = (GoodClassVO)bundle.getSerializable("GoodClassVO");
		if(!ValidationUtil.isNull(goodClassVO)){
			classId=goodClassVO.getClass_id();
			loadProducts();
		}
	}
	
	/**
	 * A new adapter is built on each call so that a replaced goods list is shown; the height is
	 * adjusted only when there is at least one item, since adjustGridHeight measures position 0.
	 */
	final void refreshGrid(){
		adapter = new GoodAdapter(
				getApplicationContext(), goods);
		goodsGrid.setAdapter(adapter);
		goodsGrid
				.setOnItemClickListener(new GoodsListItemClickListener(GoodsListActivity.this));
		if(!ValidationUtil.isEmptyList(goods))
			adjustGridHeight();
	}

	// 调整高度
	void adjustGridHeight() {

		int count = goods.size();

		// 获取到元素View
		View view = adapter.getView(0, null, goodsGrid);
		view.measure(0, 0);

		goodsGrid.setFocusable(false);

		// 网格行数
		double rowCount = java.lang.Math.ceil(count / 3.0);

		// 最终高度
		int gridHeight = (int) (rowCount * view.getMeasuredHeight() + 40);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, gridHeight);
		goodsGrid.setLayoutParams(gridParams);

		goodsGrid.setColumnWidth(view.getMeasuredWidth());
		goodsGrid.setNumColumns(3);
	}
	
	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.back_block:finish();break;
		}
	}
	
	/**
	 * Only non-empty filters are added, so the same request serves category browsing, keyword
	 * search and paging; the response is handled asynchronously by the handler below.
	 */
	final void loadProducts(){
		RequestParams params=new RequestParams();
		params.put("number", pageSize);//分页 每页多少数据
		if(!ValidationUtil.isEmpty(classId)){
			params.put("class_id", classId);
		}
		params.put("last_min_id", lastMinId);
		// The rs_code pair is sent only when both values are set.
		if(!ValidationUtil.isEmpty(rsCode)&&!ValidationUtil.isEmpty(rsCodeId)){
			params.put("rs_code", rsCode);
			params.put("rs_code_id", rsCodeId);
		}
		if(!ValidationUtil.isEmpty(keyword)){
			params.put("keywords", keyword);
		}
			
		ApiClient.getSigned("app_product/product_list", params, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if(statusCode==HttpStatus.SC_OK){
					Type t=new TypeToken<HttpResultVO>(){}.getType();
					Gson gson=new Gson();
					
					HttpResultVO res =gson.fromJson(response.toString(), t);
					
					if(!ValidationUtil.isNull(res)){
						// A status of "1" means the page was returned; any other status shows the
						// server's error_desc.
						if(res.getStatus().equals("1")){
							LinkedTreeMap dataVO=(LinkedTreeMap)res.getData();							
							Type type=new TypeToken<List<GoodVO>>(){}.getType();							
							// Gson parses the product_list entry as generic maps, so it is
							// serialized back to JSON and parsed again to get typed GoodVO
							// objects.
							List<GoodVO> pageGoods=gson.fromJson(gson.toJson(dataVO.get("product_list")), type);
							
							if("0".equals(lastMinId)){
								goods=pageGoods;
								
								// Only the first page is cached, as raw JSON, for loadCachedGoods
								// to fall back on.
								AppDataCache.putString(CacheConstants.GOODS_LIST_CACHE_SP_NAME,gson.toJson(dataVO.get("product_list")));
								
								refreshGrid();
							}else{
								// An empty later page means the end of the list; the grid is left
								// unchanged.
								if(ValidationUtil.isEmptyList(pageGoods)){
									Toast.makeText(context, "亲，没有更多数据了..", Toast.LENGTH_SHORT).show();
								}else{
									// Appending keeps earlier pages; refreshGrid then binds a new
									// adapter over the grown list and recomputes its height.
									goods.addAll(pageGoods);
									adapter.notifyDataSetChanged();
									adjustGridHeight();
									refreshGrid();
								}
								
							}
						}else{
							Toast.makeText(context, res.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					// A non-200 success and a failure both fall back to the cache, which fills the
					// grid only if it is still empty.
					loadCachedGoods();
					Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2,
					JSONObject arg3) {
				loadCachedGoods();
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	//加载缓存数据
		final void loadCachedGoods(){
			
			// Cached data is used only when nothing is shown, so a failed later page never
			// replaces loaded items.
			if(ValidationUtil.isEmptyList(goods)){
				Type type=new TypeToken<List<GoodVO>>(){}.getType();
				Gson gson=new Gson();
				// The local list shadows the field; it becomes the field only if the cache held at
				// least one item.
				List<GoodVO> goods=gson.fromJson(AppDataCache.getString(CacheConstants.GOODS_LIST_CACHE_SP_NAME), type);
				
				if(!ValidationUtil.isEmptyList(goods)){
					this.goods=goods;
					refreshGrid();
				}
			}
		}
}
