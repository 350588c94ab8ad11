/*
 * Lists the orders passed in the "orderInfo" extra, one text line per order with its id and total,
 * and closes when the button is tapped.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.OrderVO;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.util.List;

/**
 * 订单提交成功：列出生成的订单（每个提货点一单）
 */
public class GenerationOrderSuccessActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gen_order_success);

		// Unchecked cast: the caller must put a Serializable List of OrderVO, such as an
		// ArrayList. A missing or empty extra adds no lines.
		List<OrderVO> orderInfo = (List<OrderVO>) getIntent().getSerializableExtra("orderInfo");
		LinearLayout orderLines = (LinearLayout) findViewById(R.id.gen_order_success_list);
		if (!ValidationUtil.isEmptyList(orderInfo)) {
			for (OrderVO vo : orderInfo) {
				TextView line = new TextView(this);
				// For id 88 and total 120.5 the line reads "订单号：88  订单总价：120.5元".
				line.setText("订单号：" + vo.getCo_id() + "  订单总价：" + vo.getCo_money() + "元");
				orderLines.addView(line);
			}
		}

		//返回首页
		Button backButton = (Button) findViewById(R.id.gen_order_success_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only finishes this screen; where the user lands depends on what started it.
				finish();
			}
		});
	}
}
