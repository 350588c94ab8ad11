/*
 * A Serializable container for a store response: lists of centre details, products and categories,
 * each null until set.
 */
package com.welsatix.mingtehui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes each list with its elements, so every element type must also be
 * Serializable for writing to succeed.
 */
public class StoreVO implements Serializable{
	private static final long serialVersionUID = 1L;
	List<FwCenterVO> opcenter_detail;//服务中心详情
	List<GoodVO> product_list;
	List<GoodClassVO> category_list;
	 

	public List<FwCenterVO> getOpcenter_detail() {
		return opcenter_detail;
	}
	public void setOpcenter_detail(List<FwCenterVO> opcenter_detail) {
		this.opcenter_detail = opcenter_detail;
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
	

}
