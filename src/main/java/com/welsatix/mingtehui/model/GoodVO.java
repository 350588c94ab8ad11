/*
 * A product record that is Serializable and also mapped by ORMLite to the table GoodDetail. Every
 * field is a @DatabaseField stored as a string column named after the field. qp_id is the primary
 * key, which the caller supplies because it is not generated. Prices, counts and times are all
 * text, so any arithmetic needs parsing first.
 */
package com.welsatix.mingtehui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite builds instances through the implicit no-argument constructor, so adding a constructor
 * with parameters also needs an explicit no-argument one.
 */
@DatabaseTable(tableName = "GoodDetail") 
public class GoodVO implements Serializable {
	/**
	 * A fixed version id keeps older serialized copies readable after compatible field changes,
	 * such as an added field.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id = true makes qp_id the key that ORMLite reads, updates and deletes by. It must be set
	 * before saving, and two products with the same qp_id share one row.
	 */
	@DatabaseField(id = true)//表ID
	String qp_id;
	@DatabaseField
	String qp_market_price;
	@DatabaseField
	String qp_name;
	@DatabaseField
	String qp_logo;//	产品缩略图
	@DatabaseField
	String qp_normal_price;
	@DatabaseField
	String qy_name;//	企业名称
	@DatabaseField
	String qp_company	;//生产商 保存商家id
	@DatabaseField
	String qp_address;//	产地
	@DatabaseField
	String qp_standard;
	@DatabaseField
	String qp_shelf_life;//保质期
	@DatabaseField
	String qp_standard_no;
	@DatabaseField
	String qp_license;	
	/**
	 * Creation time is kept as text in whatever format it arrives; nothing here parses it.
	 */
	@DatabaseField
	String qp_ctime;	
	@DatabaseField
	String qp_content;
	/**
	 * Counts are stored as text columns, so ordering by them in SQL compares text: "10" sorts
	 * before "9".
	 */
	@DatabaseField
	String qp_sale_number	;//销售量
	@DatabaseField
	String qp_review_number	;//评论人数
	@DatabaseField
	String qp_bar_code;
	@DatabaseField
	String qp_list_price;
	@DatabaseField
	String qp_number;
	/**
	 * Stored like every other column; no relation to another table is declared for this id.
	 */
	@DatabaseField
	String op_id;//服务中心id
	
	/**
	 * Accessors pass the stored reference straight through; no field is validated, trimmed or
	 * defaulted.
	 */
	public String getQp_id() {
		return qp_id;
	}
	public void setQp_id(String qp_id) {
		this.qp_id = qp_id;
	}
	public String getQp_market_price() {
		return qp_market_price;
	}
	public void setQp_market_price(String qp_market_price) {
		this.qp_market_price = qp_market_price;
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
	public String getQp_normal_price() {
		return qp_normal_price;
	}
	public void setQp_normal_price(String qp_normal_price) {
		this.qp_normal_price = qp_normal_price;
	}
	public String getQy_name() {
		return qy_name;
	}
	public void setQy_name(String qy_name) {
		this.qy_name = qy_name;
	}
	public String getQp_company() {
		return qp_company;
	}
	public void setQp_company(String qp_company) {
		this.qp_company = qp_company;
	}
	public String getQp_address() {
		return qp_address;
	}
	public void setQp_address(String qp_address) {
		this.qp_address = qp_address;
	}
	public String getQp_standard() {
		return qp_standard;
	}
	public void setQp_standard(String qp_standard) {
		this.qp_standard = qp_standard;
	}
	public String getQp_shelf_life() {
		return qp_shelf_life;
	}
	public void setQp_shelf_life(String qp_shelf_life) {
		this.qp_shelf_life = qp_shelf_life;
	}
	public String getQp_standard_no() {
		return qp_standard_no;
	}
	public void setQp_standard_no(String qp_standard_no) {
		this.qp_standard_no = qp_standard_no;
	}
	public String getQp_license() {
		return qp_license;
	}
	public void setQp_license(String qp_license) {
		this.qp_license = qp_license;
	}
	
	public String getQp_ctime() {
		return qp_ctime;
	}
	public void setQp_ctime(String qp_ctime) {
		this.qp_ctime = qp_ctime;
	}
	public String getQp_content() {
		return qp_content;
	}
	public void setQp_content(String qp_content) {
		this.qp_content = qp_content;
	}
	public String getQp_sale_number() {
		return qp_sale_number;
	}
	public void setQp_sale_number(String qp_sale_number) {
		this.qp_sale_number = qp_sale_number;
	}
	public String getQp_review_number() {
		return qp_review_number;
	}
	public void setQp_review_number(String qp_review_number) {
		this.qp_review_number = qp_review_number;
	}
	public String getQp_bar_code() {
		return qp_bar_code;
	}
	public void setQp_bar_code(String qp_bar_code) {
		this.qp_bar_code = qp_bar_code;
	}
	public String getQp_list_price() {
		return qp_list_price;
	}
	public void setQp_list_price(String qp_list_price) {
		this.qp_list_price = qp_list_price;
	}
	public String getQp_number() {
		return qp_number;
	}
	public void setQp_number(String qp_number) {
		this.qp_number = qp_number;
	}
	public String getOp_id() {
		return op_id;
	}
	public void setOp_id(String op_id) {
		this.op_id = op_id;
	}

	

}
