/*
 * Shows the paid order's id from the "co_id" extra and closes when OK is tapped.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsatix.mingtehui.R;

/**
 * 支付成功页
 */
public class PaymentOrderSuccessActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_success);

		// When the extra is missing, getStringExtra returns null, and the concatenation below then
		// prints "订单号：null".
		String orderId = getIntent().getStringExtra("co_id");
		((TextView) findViewById(R.id.payment_success_order)).setText("订单号：" + orderId);

		Button okButton = (Button) findViewById(R.id.payment_success_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
