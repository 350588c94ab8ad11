/*
 * Checks how PayResult takes resultStatus out of Alipay's answer string, and that AlipayHelper
 * makes order numbers of 18 digits that begin with today's date.
 */
package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that payment screens read Alipay's answers and make order numbers by. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

	private static String status(String raw) {
		PayResult result = new PayResult(raw);
		result.parseResult();
		return result.getResultStatus();
	}

	@Test
	public void payResultTakesTheStatusOutOfTheAnswer() {
		assertEquals("9000", status("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}"));
		assertEquals("6001", status("resultStatus={6001};memo={用户取消};result={}"));
		// The status is found even when it is not the first field.
		assertEquals("8000", status("memo={处理中};resultStatus={8000};result={}"));
		// A missing status field, empty status braces, an empty answer and null each give null.
		assertNull(status("memo={};result={}"));
		assertNull(status("resultStatus={};memo={}"));
		assertNull(status(""));
		assertNull(status(null));
	}

	@Test
	public void orderNumbersAreTheTimeAndFourDigits() {
		// Both helper arguments are null, which creating a number does not need.
		String no = new AlipayHelper(null, null).createOrderNo();
		assertTrue(no, no.matches("\\d{18}"));
		assertTrue(no.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
	}
}
