/*
 * A container for one response made of lists: ads, products, categories, and four lists of
 * FwCenterVO centres. Each list is null until its setter runs, so callers must check before
 * iterating. The class is not Serializable, so it cannot be passed as a Serializable extra the way
 * StoreVO can.
 */
package com.welsatix.mingtehui.model;

import java.util.List;

public class ShouyeVO {

	List<AdVO> adv_list;//广告
	List<GoodVO> product_list;//商品
	List<GoodClassVO> category_list;//分类
	List<FwCenterVO> fw_center_list;//推广中心
	List<FwCenterVO> ps_center_list;//配送中心
	List<FwCenterVO> zs_center_list;//运营中心
	/**
	 * Uses the same FwCenterVO type as the other centre lists, so every centre list is read the
	 * same way.
	 */
	List<FwCenterVO> expo_center_list;
	
	/**
	 * Getters hand out the stored list itself, so a caller's edits change this object's data.
	 */
	public List<AdVO> getAdv_list() {
		return adv_list;
	}
	public void setAdv_list(List<AdVO> adv_list) {
		this.adv_list = adv_list;
	}
	public List<GoodVO> getProduct_list() {
		return product_list;
	}
	public void setProduct_list(List<GoodVO> product_list) {
		this.product_list = product_list;
	}
	public List<GoodClassVO> getCategory_list() {
		return category_list;
	}
	public void setCategory_list(List<GoodClassVO> category_list) {
		this.category_list = category_list;
	}
	public List<FwCenterVO> getFw_center_list() {
		return fw_center_list;
	}
	public void setFw_center_list(List<FwCenterVO> fw_center_list) {
		this.fw_center_list = fw_center_list;
	}
	public List<FwCenterVO> getPs_center_list() {
		return ps_center_list;
	}
	public void setPs_center_list(List<FwCenterVO> ps_center_list) {
		this.ps_center_list = ps_center_list;
	}
	public List<FwCenterVO> getZs_center_list() {
		return zs_center_list;
	}
	public void setZs_center_list(List<FwCenterVO> zs_center_list) {
		this.zs_center_list = zs_center_list;
	}
	public List<FwCenterVO> getExpo_center_list() {
		return expo_center_list;
	}
	public void setExpo_center_list(List<FwCenterVO> expo_center_list) {
		this.expo_center_list = expo_center_list;
	}

}
