package com.welsatix.mingtehui.model;

/**
 * Envelope of every gateway reply. status "1" means success and data holds the payload, which Gson
 * leaves untyped (a LinkedTreeMap for an object); any other status carries error_desc.
 */
public class HttpResultVO {

	String status;//状态 1成功
	Object data;//返回数据
	/**
	 * Only meaningful when status is not "1"; Gson leaves it null when absent.
	 */
	String error_desc;//错误描述
	public String getStatus() {
		return status;
	}
	public Object getData() {
		return data;
	}
	public String getError_desc() {
		return error_desc;
	}

}
