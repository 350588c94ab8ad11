/*
 * Shows the pick-up centres returned for one product and hands the tapped one back to the caller.
 * onCreate binds the list view to the centers field, which the adapter shares by reference, and
 * then requests rows for the "qp_id" extra. The response handler refills that same list and
 * notifies the adapter, so a tap's position always indexes what is on screen. A tap puts the
 * chosen FwCenterVO in the result intent. Leaving through the back block sets no result, so the
 * caller receives RESULT_CANCELED and no data.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.FwCenterAdapter;
import com.welsatix.mingtehui.api.ApiClient;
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
 * 提货点选择：列出有该商品库存的服务中心，选中后以"backRes"返回（结果码1）
 */
public class AreaSelectorActivity extends Activity {
	/**
	 * Equals Activity.RESULT_FIRST_USER (1), so it cannot be confused with RESULT_OK (-1) or
	 * RESULT_CANCELED (0); callers compare against this constant.
	 */
	public static final int RESULT_PICKED = 1;

	Context context;
	ListView centerListView;
	FwCenterAdapter adapter;

	/**
	 * Created once and never reassigned, because the adapter and the click handler both hold this
	 * instance; it must only be changed in place.
	 */
	List<FwCenterVO> centers = new ArrayList<FwCenterVO>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_selector);
		context = this;

		//返回上层
		LinearLayout backBlock = (LinearLayout) this.findViewById(R.id.back_block);
		backBlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		centerListView = (ListView) this.findViewById(R.id.pick_point_list);
		adapter = new FwCenterAdapter(this, centers);
		centerListView.setAdapter(adapter);
		centerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position maps straight to centers because the list view shows that list one row
				// per element and no header views are added.
				intent.putExtra("backRes", centers.get(position));
				setResult(RESULT_PICKED, intent);
				finish();
			}
		});

		// getStringExtra returns null when the caller passed no "qp_id"; the request is sent
		// either way.
		loadCenters(getIntent().getStringExtra("qp_id"));
	}

	/**
	 * @功能 获取商品的提货点
	 */
	private void loadCenters(String qpId) {
		RequestParams params = new RequestParams();
		params.put("qp_id", qpId);

		ApiClient.getSigned("app_opcenter/pickup_list", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
				if (arg0 == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {}.getType();
					Gson gson = new Gson();
					HttpResultVO rs = gson.fromJson(arg2.toString(), type);

					if (!ValidationUtil.isNull(rs)) {
						if (rs.getStatus().equals("1")) {
							// The cast expects data to have been parsed into Gson's map form, so
							// opcenter_list is still raw maps at this point.
							LinkedTreeMap dataVO = (LinkedTreeMap) rs.getData();

							Type listType = new TypeToken<List<FwCenterVO>>() {}.getType();
							// Writing the raw value back to JSON and parsing it with the list type
							// turns those maps into FwCenterVO objects.
							List<FwCenterVO> rows = gson.fromJson(gson.toJson(dataVO.get("opcenter_list")), listType);

							// Clearing before adding means a reply with no rows leaves the list
							// empty instead of keeping earlier centres.
							centers.clear();
							if (!ValidationUtil.isEmptyList(rows)) {
								centers.addAll(rows);
							}
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(context, rs.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// A 2xx reply other than 200 that reaches onSuccess gets the same network
					// message as a failure.
					Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
				}
			}

			// The two onFailure overloads cover error bodies that parsed as JSON and bodies that
			// did not; both show the same message.
			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
