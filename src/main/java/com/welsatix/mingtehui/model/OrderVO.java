/*
 * A Serializable holder for one order line, kept as strings. It has the order's id, total and
 * creation time, plus the ordered product's id, time, amount, merchant refund, quantity, status
 * code and status name. The fields are declared after the accessors, which makes no difference in
 * Java. Each getter returns the stored string, or null if it was never set.
 */
package com.welsatix.mingtehui.model;

import java.io.Serializable;

public class OrderVO implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	 
	String order_id		;//订单ID
	/**
	 * Money values stay as text and must be parsed before they are summed or compared as numbers.
	 */
	String order_money;//	订单金额
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_money() {
		return order_money;
	}
	public void setOrder_money(String order_money) {
		this.order_money = order_money;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getCo_id() {
		return co_id;
	}
	public void setCo_id(String co_id) {
		this.co_id = co_id;
	}
	public String getCo_ctime() {
		return co_ctime;
	}
	public void setCo_ctime(String co_ctime) {
		this.co_ctime = co_ctime;
	}
	public String getCo_money() {
		return co_money;
	}
	public void setCo_money(String co_money) {
		this.co_money = co_money;
	}
	public String getCo_refund_money() {
		return co_refund_money;
	}
	public void setCo_refund_money(String co_refund_money) {
		this.co_refund_money = co_refund_money;
	}
	public String getProduct_number() {
		return product_number;
	}
	public void setProduct_number(String product_number) {
		this.product_number = product_number;
	}
	public String getCo_status() {
		return co_status;
	}
	public void setCo_status(String co_status) {
		this.co_status = co_status;
	}
	public String getCo_status_name() {
		return co_status_name;
	}
	public void setCo_status_name(String co_status_name) {
		this.co_status_name = co_status_name;
	}
	String ctime;//	订单创建时间
	String co_id ;//订单商品ID
	String co_ctime;//	产品创建时间
	String co_money;//	产品金额
	String co_refund_money;//	商家返款
	String product_number;//	产品数量
	/**
	 * co_status and co_status_name are set separately; nothing here keeps the code and its name in
	 * step.
	 */
	String co_status;//	订单状态
	String co_status_name;//	订单状态名称

}
