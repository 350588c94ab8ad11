package com.welsatix.mingtehui.model;

/**
 * One administrative area (province, city or district) from app_area/area_list.
 */
public class AreaVO {

	/**
	 * The id is kept as a string, exactly as received.
	 */
	String aid;//地区ID
	String name;//地区名称
	public String getAid() {
		return aid;
	}
	public String getName() {
		return name;
	}

}
