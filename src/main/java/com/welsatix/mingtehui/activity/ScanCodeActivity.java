/*
 * Handles a barcode scan by sending the decoded text to the product lookup endpoint. When the
 * server maps the code to a product id, it closes the scanner and opens the goods detail screen.
 * The scan override calls queryProduct, whose asynchronous handler parses the JSON reply with Gson
 * and then either starts the detail activity or shows a toast. The handler reaches the activity
 * through the context field, so onCreate must set it before any scan arrives.
 */
package com.welsatix.mingtehui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.CaptureActivity;
import com.google.zxing.Result;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class ScanCodeActivity extends CaptureActivity {

	/**
	 * Held so the anonymous response handler can show toasts and build intents, since inside that
	 * handler this refers to the handler.
	 */
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	public void a(Result rawResult, Bitmap barcode, float scaleFactor) {
		// The listener is notified before the text is checked, so it runs for every scan, even one
		// with empty text.
		MainTabClickListener.onScanned();
		// Only non-empty text is looked up, and the trimmed value is what goes out as the bar_code
		// parameter.
		if(!ValidationUtil.isEmpty(rawResult.getText())) {
			queryProduct(rawResult.getText().trim());
		}
		a(3000L);
		super.a(rawResult, barcode, scaleFactor);
	}
	
	private void queryProduct(String barCode) {
		RequestParams params = new RequestParams();
	    params.put("bar_code", barCode);

	    ApiClient.getWithHandler("app_product/get_product_by_bar_code", params, new JsonHttpResponseHandler() {

	        @Override
	        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	            if (statusCode == HttpStatus.SC_OK) {
	                // Gson maps the whole reply onto HttpResultVO; if the result is null the
	                // handler ends without any toast.
	                Type type = new TypeToken<HttpResultVO>() {}.getType();
	                Gson gson = new Gson();
	                HttpResultVO result = gson.fromJson(response.toString(), type);

	                if (!ValidationUtil.isNull(result)) {
	                    // A status of "1" marks success; any other status shows the server's
	                    // error_desc text instead.
	                    if (result.getStatus().equals("1")) {
	                        //deal with success
	                        Type typeData = new TypeToken<Map<String,String>>() {}.getType();
	                        // The payload's type is not fixed, so it is written back to JSON and
	                        // read again as a string map, which lets qp_id be looked up by key.
	                        Map<String,String> data = gson.fromJson(gson.toJson(result.getData()), typeData);
	                        if (!ValidationUtil.isEmptyMap(data)) {
	                        	if (!ValidationUtil.isEmpty(data.get("qp_id"))) {
	                        		// finish only schedules the scanner to close, so starting the
	                        		// detail activity from the same context afterwards still
	                        		// works.
	                        		closeScanner();
		                        	Intent intent = new Intent();
		                        	intent.putExtra("qp_id", data.get("qp_id"));
		                            intent.setClass(context, GoodsDetailActivity.class);
		                            startActivity(intent);
	                            }else {
	                            	Toast.makeText(context, "没有此产品", Toast.LENGTH_SHORT).show();
	                            }
	                        }else {
	                        	Toast.makeText(context, "没有此产品", Toast.LENGTH_SHORT).show();
	                        }
	                    } else {
	                        //deal with failed
	                        Toast.makeText(context, result.getError_desc(), Toast.LENGTH_SHORT).show();
	                    }
	                }
	            } else {
	                // A success callback whose code is not 200 shows the same server error text as
	                // a failure.
	                Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
	            }
	        }


	        // Both failure overloads show the same server error text, whether the error body
	        // arrived as JSON or as a raw string.
	        @Override
	        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	            Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	        	Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	
	/**
	 * Ends the scanner activity; it is called only after a product id was found.
	 */
	final void closeScanner() {
		finish();
	}
}
