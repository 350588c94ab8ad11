package com.welsatix.mingtehui.model;

/**
 * One finance record of the user from app_user_finance/fin_list.
 */
public class IncomeStreamVO {

	String order_id;//订单ID
	/**
	 * Amount stays as the reply's text; nothing here parses it as a number.
	 */
	String money;//金额
	String ctime;//时间
	String is_freeze;//是否冻结 1冻结
	public String getOrder_id() {
		return order_id;
	}
	public String getMoney() {
		return money;
	}
	public String getCtime() {
		return ctime;
	}
	public String getIs_freeze() {
		return is_freeze;
	}

}
