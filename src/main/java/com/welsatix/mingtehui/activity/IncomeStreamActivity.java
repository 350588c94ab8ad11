/*
 * Fetches the user's finance records from the app_user_finance/fin_list endpoint once on creation
 * and shows them in a list. loadIncomes requests up to 500 records. When the response status is
 * "1", it converts the fin_list entry into IncomeStreamVO objects and passes them to showIncomes,
 * which copies them into the shared incomes list and binds a new adapter. Failed requests, non-200
 * responses and error statuses only show a toast.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.IncomeStreamAdapter;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.IncomeStreamVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class IncomeStreamActivity extends Activity {
	ProgressDialog progressDialog;
	ListView incomeList;
	IncomeStreamAdapter adapter;
	Context context;


	/**
	 * Backing list for the adapter; showIncomes replaces its contents in place.
	 */
	List<IncomeStreamVO> incomes = new ArrayList<IncomeStreamVO>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incomestream);
		context = this;

		//返回上层
		LinearLayout backBlock = (LinearLayout) this.findViewById(R.id.back_block);
		backBlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		//加载数据
		loadIncomes();
	}

	final void showIncomes(List<IncomeStreamVO> rows){
		// The list view is looked up by the keyword_history_list id in the activity_incomestream
		// layout.
		incomeList = (ListView)this.findViewById(R.id.keyword_history_list);

		// Clearing and then adding the rows replaces earlier data in the same list object the
		// adapter holds.
		incomes.clear();
		incomes.addAll(rows);

		adapter = new IncomeStreamAdapter(this,incomes);
		incomeList.setAdapter(adapter);
	}

	/**
	 * @功能 获取流水记录
	 */
	private void loadIncomes(){

		RequestParams params = new RequestParams();
		// A single request for up to 500 records; no further pages are loaded.
		params.put("number", 500);

		ApiClient.getSigned("app_user_finance/fin_list", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {

				if(arg0==HttpStatus.SC_OK){

					Type type=new TypeToken<HttpResultVO>(){}.getType();
					Gson gson=new Gson();

					HttpResultVO rs=gson.fromJson(arg2.toString(), type);

					if(!ValidationUtil.isNull(rs)){
						// Status "1" means success; any other status shows the server's
						// error_desc.
						if(rs.getStatus().equals("1")){
							LinkedTreeMap dataVO=(LinkedTreeMap)rs.getData();

							Type listType=new TypeToken<List<IncomeStreamVO>>(){}.getType();
							// The data map is serialized back to JSON and parsed again to get
							// typed records; this local list shadows the field of the same name.
							List<IncomeStreamVO> incomes=gson.fromJson(gson.toJson(dataVO.get("fin_list")), listType);

							showIncomes(incomes);
						}else{
							Toast.makeText(context, rs.getError_desc(), Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();

				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								  JSONObject arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}

			// Second overload covers failures whose body is not JSON, with the same network
			// message.
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				Toast.makeText(context, context.getResources().getString(R.string.unnetwork), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
