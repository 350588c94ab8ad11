/*
 * Feeds bar codes straight into ScanCodeActivity.decode. A known code finishes the scanner and
 * starts the product screen with qp_id "112", which then shows that product's name. An unknown
 * code leaves the scanner open with a toast and starts nothing.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 19: a bar code decoded on the scan screen opens its product, an unknown one is reported. */
public class ScanCodeActivityTest extends GatewayTestCase {

	@Test
	public void knownCodeOpensTheProductAndUnknownCodeIsReported() {
		ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
		scanner.decode("6901234561128");
		// The scanner finishes before its started intent is read.
		waitFor(() -> scanner.isFinishing());
		Intent detail = shadowOf(scanner).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("112", detail.getStringExtra("qp_id"));
		GoodsDetailActivity product = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
		TextView name = product.findViewById(R.id.tv_productname);
		waitFor(() -> "奉节脐橙 5kg".equals(name.getText().toString()));

		// A fresh scanner keeps the first one's started intent out of the second check.
		ScanCodeActivity again = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
		again.decode("6900000000000");
		waitFor(() -> "没有此产品".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
