/*
 * Activates a member card. A tap on the activate button reads the two fields and refuses empty
 * input. It then joins card number and password with "#", encrypts the result and sends it as
 * activate_code. A progress dialog is shown before the request, and every callback cancels it
 * before acting. Status "1" toasts success and closes the screen; any other status shows the
 * server's error_desc, while non-200, unparsable or failed replies show the data_exception string.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.util.StringUtil;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 会员卡激活：卡号+密码DES加密后提交
 */
public class CardActivationActivity extends Activity {
	/**
	 * Replaced on each attempt; the callbacks of that request cancel it.
	 */
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_activation);

		LinearLayout backBlock = (LinearLayout) this.findViewById(R.id.back_block);
		backBlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnActivate = (Button) this.findViewById(R.id.btn_card_activate);
		btnActivate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activateCard();
			}
		});
	}

	final void activateCard() {
		EditText cardNoField = (EditText) this.findViewById(R.id.card_no_field);
		EditText cardPasswordField = (EditText) this.findViewById(R.id.card_password_field);
		// Both values are trimmed, so input made only of spaces counts as empty.
		String cardNo = cardNoField.getText().toString().trim();
		String password = cardPasswordField.getText().toString().trim();

		if (ValidationUtil.isEmpty(cardNo) || ValidationUtil.isEmpty(password)) {
			Toast.makeText(this, "卡号或密码不能为空，请重试...", Toast.LENGTH_SHORT).show();
			return;
		}

		// The final true makes the dialog indeterminate: a spinner with no progress value.
		progressDialog = ProgressDialog.show(this, "提示", " 连接网络中. 请稍后 ... ", true);

		RequestParams request = new RequestParams();
		// For card 1001 and password abc the plain text is "1001#abc"; this single string, not the
		// two fields separately, is encrypted and sent.
		request.put("activate_code", StringUtil.desEncrypt(cardNo + "#" + password));

		ApiClient.getSigned("app_user/card_activate", request, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// Cancelled first so the dialog closes on every branch below.
				progressDialog.cancel();

				if (statusCode == HttpStatus.SC_OK) {
					Type type = new TypeToken<HttpResultVO>() {}.getType();
					HttpResultVO resultVO = new Gson().fromJson(response.toString(), type);
					if (ValidationUtil.isNull(resultVO)) {
						Toast.makeText(CardActivationActivity.this,
								getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT).show();
					} else if (resultVO.getStatus().equals("1")) {
						Toast.makeText(CardActivationActivity.this, "激活成功", Toast.LENGTH_SHORT).show();
						CardActivationActivity.this.finish();
					} else {
						Toast.makeText(CardActivationActivity.this, resultVO.getError_desc(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CardActivationActivity.this,
							getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				progressDialog.cancel();
				Toast.makeText(CardActivationActivity.this,
						getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				progressDialog.cancel();
				Toast.makeText(CardActivationActivity.this,
						getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
