package com.welsatix.mingtehui.model;

import java.io.Serializable;

/**
 * One service centre (store, pick-up point or seller). It travels in intents and marker bundles, so
 * it is Serializable. rs_code is its kind (fw_center, ps_center, zs_center, mx_seller) and id its
 * id within that kind; rs_code_id repeats the id in the cart's centre list.
 */
public class FwCenterVO implements Serializable {
	/**
	 * Fixed so that Java serialisation of instances passed in intents and bundles stays
	 * compatible; changing it makes earlier serialised forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	String id;//服务中心ID
	String rs_code;//类型
	/**
	 * Together with rs_code, this is what the cart uses to match an item to its centre.
	 */
	String rs_code_id;//类型下的ID
	String name;//名称
	String logo;//图片
	String city_name;//城市
	String address;//地址
	String telephone;//电话
	/**
	 * Coordinates are kept as the received strings; map code must parse them and handle null or
	 * empty values.
	 */
	String lat;//纬度
	String lng;//经度
	/**
	 * Stock is kept as text, not a number; number_status is the text describing it.
	 */
	String op_number;//提货点库存
	String number_status;//库存说明
	public String getId() {
		return id;
	}
	public String getRs_code() {
		return rs_code;
	}
	public String getRs_code_id() {
		return rs_code_id;
	}
	public String getName() {
		return name;
	}
	public String getLogo() {
		return logo;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getAddress() {
		return address;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}
	public String getOp_number() {
		return op_number;
	}
	public String getNumber_status() {
		return number_status;
	}

}
