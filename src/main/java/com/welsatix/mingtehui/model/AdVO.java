package com.welsatix.mingtehui.model;

/**
 * One home-page advertisement slide: its picture and the link opened on a tap.
 */
public class AdVO {

	/**
	 * There are no setters, so values only get in by direct field access, and the field names must
	 * match the incoming keys.
	 */
	String image;//广告图片
	String url;//广告链接
	public String getImage() {
		return image;
	}
	public String getUrl() {
		return url;
	}

}
