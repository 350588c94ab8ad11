/*
 * Shows a login form and signs the user in with a card number and password. The login button opens
 * a modal progress dialog and then calls attemptLogin. attemptLogin joins the two fields into one
 * encrypted login_code, sends it through ApiClient.getSigned, and on a status of "1" parses the
 * user info into MainApp and closes the screen. Every outcome after the dialog opens cancels it:
 * the empty-field early return, success, and both failure callbacks. The progressDialog field is
 * shared between the click handler and attemptLogin, so attemptLogin relies on the dialog having
 * been shown first.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.StringUtil;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    /**
     * Stays null until the first login click assigns it; attemptLogin and the response callbacks
     * only cancel it.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        Button btnLogin = (Button) this.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shown before attemptLogin because every branch there cancels it; the final true
                // makes the spinner indeterminate.
                progressDialog = ProgressDialog.show(LoginActivity.this, "提示", " 连接网络中. 请稍后 ... ", true);
                attemptLogin();
            }
        });

        LinearLayout btnClose = (LinearLayout) this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        Button btnActivate = (Button) this.findViewById(R.id.btnActivate);
        btnActivate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, CardActivationActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Returns straight away and leaves the result to the asynchronous handler below, which closes
     * the dialog and either finishes the activity or shows a toast.
     */
    final void attemptLogin() {

        EditText cardNumberField = (EditText) this.findViewById(R.id.cardNumberField);
        EditText passwordField = (EditText) this.findViewById(R.id.passwordField);

        // Both values are trimmed before the check, so leading and trailing spaces are not part of
        // the credentials.
        if (ValidationUtil.isEmpty(cardNumberField.getText().toString().trim())
                || ValidationUtil.isEmpty(passwordField.getText().toString().trim())) {
            progressDialog.cancel();
            Toast.makeText(this, "卡号或密码不能为空，请重试...", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams request = new RequestParams();
        // The trimmed fields are read again and joined with '#', for example card 6200 and
        // password abc become the plaintext 6200#abc before encryption.
        request.put("login_code", StringUtil.desEncrypt(cardNumberField.getText().toString().trim() + "#"
                + passwordField.getText().toString().trim()));

        ApiClient.getSigned("app_user/user_login", request, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                progressDialog.cancel();

                // A success callback with a status other than 200 gets the same generic
                // data_exception toast as a failure.
                if (statusCode == HttpStatus.SC_OK) {
                    Type type = new TypeToken<HttpResultVO>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The JSONObject is turned back into a string so Gson can map it onto
                    // HttpResultVO.
                    HttpResultVO resultVO = gson.fromJson(response.toString(), type);
                    if (ValidationUtil.isNull(resultVO)) {
                        Toast.makeText(LoginActivity.this,
                                LoginActivity.this.getResources().getString(R.string.data_exception),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a status of "1" counts as a login; any other status shows the
                        // server's own error_desc text.
                        if (resultVO.getStatus().equals("1")) {
                            // Gson leaves the untyped data field as a LinkedTreeMap, so its
                            // user_info entry is written back to JSON and parsed again as a
                            // UserInfoVO.
                            LinkedTreeMap data = (LinkedTreeMap) resultVO.getData();

                            type = new TypeToken<UserInfoVO>() {
                            }.getType();
                            UserInfoVO userInfoVO = gson.fromJson(gson.toJson(data.get("user_info")), type);

                            // The user info is stored on the application object before finish()
                            // returns to the previous screen.
                            MainApp.setUserInfo(userInfoVO);

                            LoginActivity.this.finish();
                            
                        } else {
                            Toast.makeText(LoginActivity.this, resultVO.getError_desc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(LoginActivity.this,
                            LoginActivity.this.getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            // The two onFailure overloads cover a plain-text error body and a JSON error body;
            // both close the dialog and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(LoginActivity.this,
                        LoginActivity.this.getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(LoginActivity.this,
                        LoginActivity.this.getResources().getString(R.string.data_exception), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
}
