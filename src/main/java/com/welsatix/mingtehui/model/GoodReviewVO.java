/*
 * Plain holder for one product review: its id, the product and member it belongs to, the member
 * name, text and time. Every value is kept as a string, with getters and setters and no checks.
 */
package com.welsatix.mingtehui.model;

/**
 * Fields are package-private, so other classes in the model package can read and write them
 * directly.
 */
public class GoodReviewVO {
	
	String qpr_id; //评价ID 	
	String qp_id;//	产品ID 
	String me_id; //用户ID
	String me_username; //会员名称
	String qpr_content; //评价内容
	String qpr_ctime; //评价时间 
	public String getQpr_id() {
		return qpr_id;
	}
	public void setQpr_id(String qpr_id) {
		this.qpr_id = qpr_id;
	}
	public String getQp_id() {
		return qp_id;
	}
	public void setQp_id(String qp_id) {
		this.qp_id = qp_id;
	}
	public String getMe_id() {
		return me_id;
	}
	public void setMe_id(String me_id) {
		this.me_id = me_id;
	}
	public String getMe_username() {
		return me_username;
	}
	public void setMe_username(String me_username) {
		this.me_username = me_username;
	}
	public String getQpr_content() {
		return qpr_content;
	}
	public void setQpr_content(String qpr_content) {
		this.qpr_content = qpr_content;
	}
	public String getQpr_ctime() {
		return qpr_ctime;
	}
	public void setQpr_ctime(String qpr_ctime) {
		this.qpr_ctime = qpr_ctime;
	}

	
}
