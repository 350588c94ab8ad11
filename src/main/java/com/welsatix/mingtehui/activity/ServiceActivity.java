/*
 * Shows the service menu and routes taps on its entries: phone recharge opens the recharge screen,
 * the back row closes this activity, and the utility entry only shows a notice that the feature is
 * coming. onCreate registers this activity as the click listener for the three rows, and onClick
 * tells them apart by view id.
 */
package com.welsatix.mingtehui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welsatix.mingtehui.R;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        LinearLayout phoneRechargeLayout = (LinearLayout) findViewById(R.id.phone_recharge_layout);
        phoneRechargeLayout.setOnClickListener(this);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        LinearLayout utilityLayout = (LinearLayout) findViewById(R.id.utility_layout);
        utilityLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id registered in onCreate; any other id reaches default and does
        // nothing.
        switch (v.getId()) {
            case R.id.phone_recharge_layout:
                Intent intent = new Intent();
                intent.setClass(ServiceActivity.this, LifeRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            // There is no break here. Control falls through to default, which only breaks.
            case R.id.utility_layout:
                // The toast says utility bill payment is not yet available; it uses the context
                // field inherited from BaseActivity.
                Toast.makeText(context, "水电煤缴费功能即将开通，敬请期待.", Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }
}
