/*
 * Keeps the raw Alipay result and, after parse or parseResult, the text between "resultStatus={"
 * and the next "}".
 */
package com.welsatix.mingtehui.util;

/**
 * 支付宝返回结果：resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	String rawResult;
	String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * 取出resultStatus
	 */
	public void parse() {
		if (ValidationUtil.isEmpty(rawResult)) {
			return;
		}
		String key = "resultStatus={";
		int start = rawResult.indexOf(key);
		if (start < 0) {
			return;
		}
		start += key.length();
		int end = rawResult.indexOf("}", start);
		// With "resultStatus={}", end equals start, so resultStatus stays null, as it does when
		// the key is missing.
		if (end > start) {
			resultStatus = rawResult.substring(start, end);
		}
	}

	public void parseResult() {
		parse();
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
