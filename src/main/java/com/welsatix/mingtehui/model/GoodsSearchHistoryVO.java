package com.welsatix.mingtehui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One stored product search keyword. It is handed to GoodsListActivity as "backRes", so it is
 * Serializable.
 */
@DatabaseTable(tableName = "GoodsSearchHistoryVO")
public class GoodsSearchHistoryVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns id on insert; keyword is the only value the app sets.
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
