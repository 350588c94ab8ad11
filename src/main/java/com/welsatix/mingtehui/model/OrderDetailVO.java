package com.welsatix.mingtehui.model;

import java.util.List;

/**
 * Order detail payload of app_user_order/order_detail: the order itself, its products and the
 * pick-up point it was bought at. The inner classes are not static, so an instance needs an
 * enclosing OrderDetailVO (Gson builds them without one).
 */
public class OrderDetailVO {

	OrderVO order_info;//订单信息
	/**
	 * Null, not empty, when the reply has no product_list, since Gson leaves absent fields null.
	 */
	List<ProductList> product_list;//订单产品
	Opcenter buy_opcenter;//提货点
	public OrderVO getOrder_info() {
		return order_info;
	}
	public List<ProductList> getProduct_list() {
		return product_list;
	}
	public Opcenter getBuy_opcenter() {
		return buy_opcenter;
	}

	/**
	 * 提货点
	 */
	public class Opcenter {
		String name;//名称
		String address;//地址
		public String getName() {
			return name;
		}
		public String getAddress() {
			return address;
		}
	}

	/**
	 * 订单中的一个产品
	 */
	public class ProductList {
		String qp_id;//产品ID
		String qp_name;//产品名称
		String qp_logo;//产品图片
		/**
		 * Price and quantity stay strings and must be parsed before any arithmetic.
		 */
		String sell_price;//成交价格
		String buy_number;//购买数量
		public String getQp_id() {
			return qp_id;
		}
		public String getQp_name() {
			return qp_name;
		}
		public String getQp_logo() {
			return qp_logo;
		}
		public String getSell_price() {
			return sell_price;
		}
		public String getBuy_number() {
			return buy_number;
		}
	}

}
