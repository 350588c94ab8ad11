/*
 * An ORMLite row in table StoreDetailHistoryVO that caches one text value per pair of rs_code and
 * rs_code_id. The primary key is a generated int id.
 */
package com.welsatix.mingtehui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "StoreDetailHistoryVO")
public class StoreDetailHistoryVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * generatedId lets the database assign the id on insert, so new rows can leave it at 0.
	 * Nothing makes the rs_code/rs_code_id pair unique, so one pair can be stored more than once.
	 */
	@DatabaseField(generatedId = true)//表ID
	int id;
	@DatabaseField
	String rs_code	;//地区
	
	@DatabaseField
	String rs_code_id;//地区id
	/**
	 * The store page's cached response (JSON) for this rs_code and rs_code_id.
	 */
	@DatabaseField
	String value;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	

}
