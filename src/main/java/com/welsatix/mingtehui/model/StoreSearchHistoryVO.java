package com.welsatix.mingtehui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored store search keyword (name or address).
 */
@DatabaseTable(tableName = "StoreSearchHistoryVO")
public class StoreSearchHistoryVO {
	/**
	 * Not Serializable, unlike the goods history, so it cannot travel as a Serializable intent
	 * extra.
	 */
	@DatabaseField(generatedId = true)//表ID
	int id;
	@DatabaseField
	String keyword;//搜索关键词
	
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
