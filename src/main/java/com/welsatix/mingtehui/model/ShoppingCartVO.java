package com.welsatix.mingtehui.model;

import java.io.Serializable;

/**
 * A cart entry holding product data as it was when added, plus the quantity and the pick-up point.
 */
public class ShoppingCartVO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	String soc_id	;//购物车id
	String qp_id;//产品ID
	String qp_name	;//产品名称
	String qp_logo	;//产品图片
	String qp_market_price	;//产品价格
	String qp_normal_price;//	普通价
	String qp_list_price;
	String qp_unit	;//单位
	/**
	 * The quantity is a string; parse it before multiplying it by a price.
	 */
	String buy_number	;//购买数量
	/**
	 * This class keeps its own sell price, separate from the product prices on the lines above.
	 */
	String sell_price;
	String rs_code;
	public String getQp_list_price() {
		return qp_list_price;
	}
	public void setQp_list_price(String qp_list_price) {
		this.qp_list_price = qp_list_price;
	}
	public String getSell_price() {
		return sell_price;
	}
	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
	public String getSoc_id() {
		return soc_id;
	}
	public void setSoc_id(String soc_id) {
		this.soc_id = soc_id;
	}
	public String getQp_id() {
		return qp_id;
	}
	public void setQp_id(String qp_id) {
		this.qp_id = qp_id;
	}
	public String getQp_name() {
		return qp_name;
	}
	public void setQp_name(String qp_name) {
		this.qp_name = qp_name;
	}
	public String getQp_logo() {
		return qp_logo;
	}
	public void setQp_logo(String qp_logo) {
		this.qp_logo = qp_logo;
	}
	public String getQp_market_price() {
		return qp_market_price;
	}
	public void setQp_market_price(String qp_market_price) {
		this.qp_market_price = qp_market_price;
	}
	public String getQp_normal_price() {
		return qp_normal_price;
	}
	public void setQp_normal_price(String qp_normal_price) {
		this.qp_normal_price = qp_normal_price;
	}
	public String getQp_unit() {
		return qp_unit;
	}
	public void setQp_unit(String qp_unit) {
		this.qp_unit = qp_unit;
	}
	public String getBuy_number() {
		return buy_number;
	}
	public void setBuy_number(String buy_number) {
		this.buy_number = buy_number;
	}
	public String getRs_code() {
		return rs_code;
	}
	public void setRs_code(String rs_code) {
		this.rs_code = rs_code;
	}
	public String getRs_code_id() {
		return rs_code_id;
	}
	public void setRs_code_id(String rs_code_id) {
		this.rs_code_id = rs_code_id;
	}
	/**
	 * The id of the pick-up point (service centre) the item is fetched from; with rs_code it
	 * matches a centre of the cart's opcenter_list.
	 */
	String rs_code_id;//企业ID
	

}
