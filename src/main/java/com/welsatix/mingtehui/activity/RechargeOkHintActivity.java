/*
 * Shows a completion hint and reports back only through its button.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welsatix.mingtehui.R;

/**
 * 缴费完成提示：确定后返回RESULT_OK，缴费页据此重置表单
 */
public class RechargeOkHintActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_ok);

		Button okButton = (Button) findViewById(R.id.recharge_ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving with the back key sets no result, so the caller receives RESULT_CANCELED
				// instead.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
