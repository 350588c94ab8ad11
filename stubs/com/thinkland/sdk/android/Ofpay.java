// Stand-in for the juhe "ofpay" bill-payment service that the thinkland SDK (b_2) calls: provinces,
// cities, pay projects (001 water, 002 electricity, 003 gas), pay units, accounts with the amount
// owed, the merchant's balance and orders, from the small data set below.
package com.thinkland.sdk.android;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ofpay {
	static final String[][] PROVINCES = { { "v1", "广东省" }, { "v2", "重庆市" } };
	/** province id, city id, city name */
	static final String[][] CITIES = { { "v1", "v11", "深圳市" }, { "v1", "v12", "广州市" }, { "v2", "v21", "重庆市" } };
	static final String[][] PROJECTS = { { "001", "水费" }, { "002", "电费" }, { "003", "燃气费" } };
	/** city id, project id, unit id, unit name, product id; 广州市 has no gas unit */
	static final String[][] UNITS = {
			{ "v11", "001", "u1", "深圳市水务集团", "64001" }, { "v11", "002", "u2", "深圳供电局", "64002" },
			{ "v11", "003", "u3", "深圳市燃气集团", "64003" }, { "v12", "001", "u4", "广州自来水公司", "64001" },
			{ "v12", "002", "u5", "广州供电局", "64002" }, { "v21", "001", "u6", "重庆市自来水公司", "64001" },
			{ "v21", "002", "u7", "国网重庆市电力公司", "64002" }, { "v21", "003", "u8", "重庆燃气集团", "64003" } };

	/** unit id + "/" + account -> { amount owed (Double), pay day, contract no } */
	static final Map<String, Object[]> ACCOUNTS = new HashMap<String, Object[]>();
	/** The merchant's balance with the service, from which orders are paid. */
	public static double money = 1000.00;
	/** The orders paid, in order. */
	public static final List<JSONObject> ORDERS = new ArrayList<JSONObject>();

	static {
		putAccount("u1", "1001", 46.20, "2025-07-15");
		putAccount("u2", "2001", 128.50, "2025-07-20");
		putAccount("u3", "3001", 0.00, "2025-07-25");
		putAccount("u5", "5001", 88.00, "2025-07-20");
		putAccount("u7", "7001", 66.60, "2025-07-18");
	}

	public static void putAccount(String unitId, String account, double owed, String payMentDay) {
		ACCOUNTS.put(unitId + "/" + account, new Object[] { owed, payMentDay, "HT" + unitId + account });
	}

	public static double owed(String unitId, String account) {
		Object[] a = ACCOUNTS.get(unitId + "/" + account);
		return a == null ? -1 : (Double) a[0];
	}

	/** The JSON answer to a request, or null when the url is no service of this one (served over HTTPS only). */
	static String answer(String url, d p) {
		if (!url.startsWith("https://")) {
			return null;
		}
		String path = url.substring(url.indexOf("/ofpay/") + 7);
		try {
			JSONArray list = new JSONArray();
			if (path.equals("public/province")) {
				for (String[] v : PROVINCES) {
					list.put(new JSONObject().put("provinceId", v[0]).put("provinceName", v[1]));
				}
				return ok(list);
			} else if (path.equals("public/city")) {
				for (String[] v : CITIES) {
					if (v[0].equals(p.get("provid"))) {
						list.put(new JSONObject().put("cityId", v[1]).put("cityName", v[2]));
					}
				}
				return list.length() == 0 ? error(201, "省份不存在") : ok(list);
			} else if (path.equals("public/project")) {
				for (String[] v : PROJECTS) {
					if (unit(p.get("provid"), p.get("cityid"), v[0], null) != null) {
						list.put(new JSONObject().put("payProjectId", v[0]).put("payProjectName", v[1]));
					}
				}
				return list.length() == 0 ? error(202, "城市不存在") : ok(list);
			} else if (path.equals("public/unit")) {
				for (String[] v : UNITS) {
					if (v == unit(p.get("provid"), p.get("cityid"), p.get("type"), v[2])) {
						list.put(new JSONObject().put("payUnitId", v[2]).put("payUnitName", v[3]));
					}
				}
				return list.length() == 0 ? error(203, "没有缴费单位") : ok(list);
			} else if (path.equals("public/query")) {
				String[] u = unit(p.get("provid"), p.get("cityid"), p.get("type"), p.get("code"));
				return u == null ? error(203, "没有缴费单位") : ok(new JSONObject().put("productId", u[4]).put("payUnitName", u[3]));
			} else if (path.equals("public/mbalance")) {
				String[] u = unitByNames(p);
				Object[] a = ACCOUNTS.get(p.get("code") + "/" + p.get("account"));
				if (u == null || !u[4].equals(p.get("cardid"))) {
					return error(203, "没有缴费单位");
				} else if (a == null) {
					return error(204, "缴费号码不存在");
				}
				JSONObject balance = new JSONObject().put("balance", amount((Double) a[0])).put("payMentDay", a[1]).put("contractNo", a[2]);
				return ok(new JSONObject().put("balances", new JSONObject().put("balance", balance)));
			} else if (path.equals("mobile/yue")) {
				return ok(new JSONObject().put("money", amount(money)));
			} else if (path.equals("public/order")) {
				String[] u = unit(p.get("provid"), p.get("cityid"), p.get("type"), p.get("code"));
				Object[] a = ACCOUNTS.get(p.get("code") + "/" + p.get("account"));
				double cash = Double.parseDouble(p.get("cardnum"));
				if (u == null || !u[4].equals(p.get("cardid"))) {
					return error(203, "没有缴费单位");
				} else if (a == null) {
					return error(204, "缴费号码不存在");
				} else if (cash > money) {
					return error(205, "账户余额不足");
				}
				money -= cash;
				a[0] = Math.max(0, (Double) a[0] - cash);
				JSONObject order = new JSONObject().put("orderid", p.get("orderid")).put("account", p.get("account"))
						.put("payUnitId", u[2]).put("ordercash", amount(cash));
				ORDERS.add(order);
				return ok(order);
			}
		} catch (Exception e) {
			return error(200, "参数错误");
		}
		return null;
	}

	/** The unit of a province, city and project (any unit when unitId is null), or null. */
	static String[] unit(String provId, String cityId, String projectId, String unitId) {
		for (String[] c : CITIES) {
			if (c[0].equals(provId) && c[1].equals(cityId)) {
				for (String[] u : UNITS) {
					if (u[0].equals(cityId) && u[1].equals(projectId) && (unitId == null || u[2].equals(unitId))) {
						return u;
					}
				}
			}
		}
		return null;
	}

	/** The unit named by mbalance's (URL-encoded) province and city names, project and unit id. */
	static String[] unitByNames(d p) throws Exception {
		String provName = URLDecoder.decode(p.get("provname"), "UTF-8");
		String cityName = URLDecoder.decode(p.get("cityname"), "UTF-8");
		for (String[] v : PROVINCES) {
			for (String[] c : CITIES) {
				if (v[1].equals(provName) && c[0].equals(v[0]) && c[2].equals(cityName)) {
					return unit(v[0], c[1], p.get("type"), p.get("code"));
				}
			}
		}
		return null;
	}

	static String amount(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	static String ok(Object result) throws JSONException {
		return new JSONObject().put("reason", "成功").put("result", result).put("error_code", 0).toString();
	}

	static String error(int code, String reason) {
		try {
			return new JSONObject().put("reason", reason).put("result", JSONObject.NULL).put("error_code", code).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
