// Stand-in for the shop's gateway server: the "app_*" endpoints that api/ApiClient calls, served on
// 127.0.0.1 under /gateway/ with the app's envelope {"status":"1","data":{...}} or
// {"status":"0","error_desc":"..."}. Its shop data comes from shop-data.json beside it; sessions,
// carts, orders and reviews are kept in memory.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class GatewayServer {
	/** DES key that util/StringUtil.desEncrypt shares with the gateway (IV: 8 zero bytes). */
	static final String DES_KEY = "0a1b2c3d";
	/** Where MainTabFujin looks when it has no location; also used for an empty lat/lng. */
	static final String DEFAULT_LAT = "29.579465", DEFAULT_LNG = "106.539692";
	/** "Nearby" means within this many kilometres. */
	static final double NEARBY_KM = 30;
	static final String[] ORDER_KEYS = {"order_id", "order_money", "ctime", "co_id", "co_ctime", "co_money",
			"co_refund_money", "product_number", "co_status", "co_status_name"};
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	final HttpServer server;
	final String base;
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final List<Map<String, Object>> areas, categories, products, centres, cards, ads, reviews, finList, orders;
	final Map<String, Object> productDefaults;
	/** session id -> me_id of the user logged in on it ("" for a guest) */
	final Map<String, String> sessions = new HashMap<>();
	final Map<String, List<Map<String, Object>>> carts = new HashMap<>();
	int nextId = 10000001;

	// the request being served (requests are served one at a time)
	Map<String, String> p;
	String sid;
	Map<String, Object> me;

	public GatewayServer(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/gateway/";
			String json;
			try (InputStream in = GatewayServer.class.getResourceAsStream("/gateway/shop-data.json")) {
				json = new String(in.readAllBytes(), UTF_8).replace("{base}", base);
			}
			Map<String, Object> data = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
			areas = list(data.get("areas"));
			categories = list(data.get("categories"));
			products = list(data.get("products"));
			centres = list(data.get("centres"));
			cards = list(data.get("cards"));
			ads = list(data.get("ads"));
			reviews = list(data.get("reviews"));
			finList = list(data.get("fin_list"));
			orders = list(data.get("orders"));
			productDefaults = asMap(data.get("product_defaults"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/gateway/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		GatewayServer gateway = new GatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		gateway.start();
		System.out.println("gateway stand-in at " + gateway.base);
	}

	// ---- read access for tests ----

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The user_info of the user logged in on this session, or null. */
	public synchronized Map<String, Object> sessionUser(String sessionId) {
		Map<String, Object> card = cardById(sessions.get(sessionId));
		return card == null ? null : userInfo(card);
	}

	/** The member card with this number (me_is_active shows activation), or null. */
	public synchronized Map<String, Object> card(String cardNo) {
		for (Map<String, Object> c : cards)
			if (cardNo.equals(c.get("me_cardno")))
				return copy(c);
		return null;
	}

	/** The cart lines of a session (soc_id, qp_id, rs_code, rs_code_id, buy_number). */
	public synchronized List<Map<String, Object>> cart(String sessionId) {
		return copy(carts.getOrDefault(sessionId, List.of()));
	}

	/** Every order, oldest first, with its owner (me_id, session_id, telephone) and products. */
	public synchronized List<Map<String, Object>> orders() {
		return copy(orders);
	}

	public synchronized List<Map<String, Object>> reviews(String qpId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : reviews)
			if (qpId.equals(r.get("qp_id")))
				out.add(r);
		return copy(out);
	}

	/** Stock of a product at a centre. */
	public synchronized int stock(String rsCode, String centreId, String qpId) {
		return stockOf(centre(rsCode, centreId), qpId);
	}

	// ---- HTTP ----

	synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/gateway/".length());
		// Every image path gets the same fixed PNG, whatever product or picture the path names.
		if (path.startsWith("img/")) {
			send(ex, 200, "image/png", PNG);
			return;
		}
		if (path.startsWith("page/")) {
			// Every page path gets a placeholder page that shows only the path it was asked for.
			send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3></body></html>").getBytes(UTF_8));
			return;
		}
		String query = ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod()))
			query = (query == null ? "" : query + "&") + new String(ex.getRequestBody().readAllBytes(), UTF_8);
		p = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				p.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
			}
		Map<String, Object> reply = new LinkedHashMap<>();
		int code = 200;
		try {
			sid = arg("session_id");
			if (!sid.isEmpty())
				sessions.putIfAbsent(sid, "");
			me = loggedIn();
			Object data = serve(path);
			if (data == null) {
				code = 404;
				throw new Refused("接口不存在");
			}
			reply.put("status", "1");
			reply.put("data", data);
		} catch (Refused r) {
			reply.put("status", "0");
			reply.put("error_desc", r.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.put("status", "0");
			reply.put("error_desc", "参数错误");
		}
		send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	// ---- endpoints ----

	Object serve(String path) {
		switch (path) {
		case "app_user/get_session_id": {
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, "");
			return map("session_id", id);
		}
		case "app_user/user_login": {
			Map<String, Object> card = cardByCode(arg("login_code"));
			if (!"1".equals(card.get("me_is_active")))
				throw new Refused("该卡未激活");
			card.put("me_lastime", now());
			if (!sid.isEmpty())
				sessions.put(sid, (String) card.get("me_id"));
			return map("user_info", userInfo(card));
		}
		case "app_user/card_activate": {
			Map<String, Object> card = cardByCode(arg("activate_code"));
			if ("1".equals(card.get("me_is_active")))
				throw new Refused("该卡已激活");
			card.put("me_is_active", "1");
			return map("result", "ok");
		}
		case "app_area/area_list": {
			String level = arg("search_level"), parent = arg("parent_aid");
			if (!level.matches("[234]"))
				throw new Refused("地区级别错误");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> a : areas)
				if (level.equals(a.get("level")) && (parent.isEmpty() || parent.equals(a.get("parent_aid"))))
					list.add(map("aid", a.get("aid"), "name", a.get("name")));
			return map("area_list", list);
		}
		case "app_home/index_v2": {
			List<Map<String, Object>> near = byDistance(false, Double.MAX_VALUE);
			Map<String, Object> data = kindLists(near, false);
			int n = num(arg("adv_number"), ads.size());
			data.put("adv_list", ads.subList(0, Math.min(n, ads.size())));
			data.put("category_list", categories);
			List<Map<String, Object>> top = new ArrayList<>(products);
			top.sort(Comparator.comparingInt((Map<String, Object> g) -> num((String) g.get("qp_sale_number"), 0)).reversed());
			List<Object> goods = new ArrayList<>();
			for (Map<String, Object> g : top.subList(0, Math.min(6, top.size())))
				goods.add(goodVO(g, null));
			data.put("product_list", goods);
			return data;
		}
		case "app_opcenter/search_list": {
			String aid = arg("city_id"), word = arg("name_or_address");
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> c : centres)
				if (!"mx_seller".equals(c.get("rs_code")) && inArea(c, aid) && (word.isEmpty()
						|| ((String) c.get("name")).contains(word) || ((String) c.get("address")).contains(word)))
					found.add(centreVO(c));
			return kindLists(found, false);
		}
		case "app_opcenter/nearby":
			return kindLists(byDistance(true, NEARBY_KM), true);
		case "app_opcenter/opcenter_detail": {
			Map<String, Object> c = centre(arg("rs_code"), arg("rs_code_id"));
			String cat = arg("cat_id"), word = arg("search_product_name");
			List<Object> goods = new ArrayList<>(), cats = new ArrayList<>();
			for (Map<String, Object> g : held(c)) {
				if ((cat.isEmpty() || cat.equals(g.get("class_id"))) && ((String) g.get("qp_name")).contains(word))
					goods.add(goodVO(g, c));
				for (Map<String, Object> k : categories)
					if (k.get("class_id").equals(g.get("class_id")) && !cats.contains(k))
						cats.add(k);
			}
			return map("opcenter_detail", List.of(centreVO(c)), "product_list", goods, "category_list", cats);
		}
		case "app_opcenter/pickup_list": {
			String qpId = (String) product(arg("qp_id")).get("qp_id");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : centres) {
				int n = stockOf(c, qpId);
				if (!"mx_seller".equals(c.get("rs_code")) && n > 0) {
					Map<String, Object> vo = centreVO(c);
					vo.put("op_number", String.valueOf(n));
					vo.put("number_status", "库存：" + n);
					list.add(vo);
				}
			}
			return map("opcenter_list", list);
		}
		case "app_product/product_list": {
			Map<String, Object> c = arg("rs_code_id").isEmpty() ? null : centre(arg("rs_code"), arg("rs_code_id"));
			String cls = arg("class_id"), word = arg("keywords");
			long last = num(arg("last_min_id"), 0);
			List<Map<String, Object>> all = new ArrayList<>(c == null ? products : held(c));
			all.sort(Comparator.comparingLong((Map<String, Object> g) -> Long.parseLong((String) g.get("qp_id"))).reversed());
			List<Object> page = new ArrayList<>();
			for (Map<String, Object> g : all)
				if (page.size() < num(arg("number"), 9) && (last <= 0 || Long.parseLong((String) g.get("qp_id")) < last)
						&& (cls.isEmpty() || cls.equals(g.get("class_id"))) && ((String) g.get("qp_name")).contains(word))
					page.add(goodVO(g, c));
			return map("product_list", page);
		}
		case "app_product/product_detail":
			return map("product_info", goodVO(product(arg("qp_id")), null));
		case "app_product/opcenter_product_detail": {
			Map<String, Object> c = centre(arg("rs_code"), arg("rs_code_id")), g = product(arg("qp_id"));
			if (!held(c).contains(g))
				throw new Refused("该服务中心没有此产品");
			return map("product_info", goodVO(g, c));
		}
		case "app_product/get_product_by_bar_code": {
			for (Map<String, Object> g : products)
				if (g.get("qp_bar_code").equals(arg("bar_code").trim()))
					return map("qp_id", g.get("qp_id"), "qp_name", g.get("qp_name"));
			throw new Refused("没有此产品");
		}
		case "app_product/review_list": {
			String qpId = (String) product(arg("qp_id")).get("qp_id");
			List<Map<String, Object>> list = reviews(qpId);
			Collections.reverse(list);
			return map("review_list", list.subList(0, Math.min(num(arg("review_number"), 20), list.size())));
		}
		case "app_product/review_add": {
			String qpId = (String) product(arg("qp_id")).get("qp_id"), content = arg("content").trim();
			if (content.isEmpty())
				throw new Refused("评论内容不能为空");
			Map<String, Object> r = map("qpr_id", String.valueOf(nextId++), "qp_id", qpId,
					"me_id", me == null ? "0" : me.get("me_id"), "me_username", me == null ? "游客" : me.get("me_username"),
					"qpr_content", content, "qpr_ctime", now());
			reviews.add(r);
			return map("review", r);
		}
		case "app_cart/add_product": {
			Map<String, Object> c = centre(arg("rs_code"), arg("rs_code_id")), g = product(arg("qp_id"));
			String qpId = (String) g.get("qp_id");
			int n = num(arg("buy_number"), 0);
			if (n < 1)
				throw new Refused("购买数量错误");
			List<Map<String, Object>> cart = myCart();
			Map<String, Object> line = null;
			for (Map<String, Object> l : cart)
				if (qpId.equals(l.get("qp_id")) && c.get("rs_code").equals(l.get("rs_code")) && c.get("id").equals(l.get("rs_code_id")))
					line = l;
			int total = n + (line == null ? 0 : num((String) line.get("buy_number"), 0));
			if ("mx_seller".equals(c.get("rs_code")) || total > stockOf(c, qpId))
				throw new Refused("亲，不能超出库存哟");
			if (line == null)
				cart.add(line = map("soc_id", String.valueOf(nextId++), "qp_id", qpId, "rs_code", c.get("rs_code"), "rs_code_id", c.get("id")));
			line.put("buy_number", String.valueOf(total));
			return map("result", "ok");
		}
		case "app_cart/product_list": {
			Map<String, Object> groups = new LinkedHashMap<>(), centreMap = new LinkedHashMap<>();
			for (Map<String, Object> l : myCart()) {
				String key = l.get("rs_code") + "_" + l.get("rs_code_id");
				Map<String, Object> g = product((String) l.get("qp_id")), vo = new LinkedHashMap<>();
				vo.put("soc_id", l.get("soc_id"));
				for (String k : new String[] {"qp_id", "qp_name", "qp_market_price", "qp_normal_price", "qp_list_price", "qp_unit"})
					vo.put(k, g.get(k));
				vo.put("qp_logo", logo(g));
				vo.put("buy_number", l.get("buy_number"));
				vo.put("sell_price", price(g));
				vo.put("rs_code", l.get("rs_code"));
				vo.put("rs_code_id", l.get("rs_code_id"));
				((List<Object>) groups.computeIfAbsent(key, k -> new ArrayList<>())).add(vo);
				centreMap.put(key, centreVO(centre((String) l.get("rs_code"), (String) l.get("rs_code_id"))));
			}
			return map("product_list", groups, "opcenter_list", centreMap);
		}
		case "app_cart/product_delete": {
			if (!myCart().removeIf(l -> l.get("soc_id").equals(arg("soc_id"))))
				throw new Refused("购物车中没有此产品");
			return map("result", "ok");
		}
		case "app_order/order_create":
			return map("orders", createOrders());
		case "app_user_order/order_list": {
			if (me == null && sid.isEmpty())
				throw new Refused("亲，请先登录...");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> o : orders)
				if (mine(o))
					list.add(0, orderVO(o));
			return map("order_list", list);
		}
		case "app_user_order/order_detail": {
			Map<String, Object> o = myOrder(arg("order_id"));
			Map<String, Object> c = centreVO(centre((String) o.get("rs_code"), (String) o.get("rs_code_id")));
			return map("order_info", orderVO(o), "product_list", o.get("products"), "buy_opcenter", c);
		}
		case "app_user_order/order_cancel": {
			Map<String, Object> o = myOrder(arg("order_id"));
			if (!"1".equals(o.get("co_status")))
				throw new Refused("3".equals(o.get("co_status")) ? "订单已取消" : "订单已经确认，不能取消");
			o.put("co_status", "3");
			o.put("co_status_name", "已取消");
			Map<String, Object> c = centre((String) o.get("rs_code"), (String) o.get("rs_code_id"));
			for (Map<String, Object> item : list(o.get("products")))
				addStock(c, (String) item.get("qp_id"), num((String) item.get("buy_number"), 0));
			return map("result", "ok");
		}
		case "app_order/create_online_pay_order": {
			List<Map<String, Object>> paying = new ArrayList<>();
			BigDecimal money = BigDecimal.ZERO;
			for (String id : arg("order_ids").split(",")) {
				if (id.trim().isEmpty())
					continue;
				Map<String, Object> o = myOrder(id.trim());
				if (!"1".equals(o.get("co_status")))
					throw new Refused("订单" + id.trim() + "不能支付");
				paying.add(o);
				money = money.add(new BigDecimal((String) o.get("co_money")));
			}
			if (paying.isEmpty())
				throw new Refused("请选择要支付的订单");
			String payId = "P" + nextId++;
			for (Map<String, Object> o : paying)
				o.put("pay_order_id", payId);
			return map("pay_order_id", payId, "pay_money", money(money));
		}
		case "app_user_finance/fin_list": {
			if (me == null)
				throw new Refused("亲，请先登录...");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> f : finList)
				if (me.get("me_id").equals(f.get("me_id")))
					list.add(map("order_id", f.get("order_id"), "money", f.get("money"), "ctime", f.get("ctime"), "is_freeze", f.get("is_freeze")));
			list.sort(Comparator.comparing((Map<String, Object> f) -> (String) f.get("ctime")).reversed());
			return map("fin_list", list.subList(0, Math.min(num(arg("number"), 20), list.size())));
		}
		default:
			return null;
		}
	}

	/** One order per pick-up point from the session's cart, priced as the cart is; the cart is emptied. */
	List<Object> createOrders() {
		List<Map<String, Object>> cart = myCart();
		if (cart.isEmpty())
			throw new Refused("亲，您还没有选购商品哟。");
		String telephone = arg("telephone").trim();
		if (me == null && telephone.isEmpty())
			throw new Refused("请输入手机号码");
		Map<String, List<Map<String, Object>>> byPoint = new LinkedHashMap<>();
		for (Map<String, Object> l : cart) {
			Map<String, Object> g = product((String) l.get("qp_id"));
			if (num((String) l.get("buy_number"), 0) > stockOf(centre((String) l.get("rs_code"), (String) l.get("rs_code_id")), (String) g.get("qp_id")))
				throw new Refused(g.get("qp_name") + "库存不足");
			byPoint.computeIfAbsent(l.get("rs_code") + "_" + l.get("rs_code_id"), k -> new ArrayList<>()).add(l);
		}
		String orderId = String.valueOf(nextId++), time = now();
		BigDecimal total = BigDecimal.ZERO;
		List<Map<String, Object>> made = new ArrayList<>();
		for (List<Map<String, Object>> lines : byPoint.values()) {
			Map<String, Object> c = centre((String) lines.get(0).get("rs_code"), (String) lines.get(0).get("rs_code_id"));
			BigDecimal money = BigDecimal.ZERO;
			int count = 0;
			List<Object> items = new ArrayList<>();
			for (Map<String, Object> l : lines) {
				Map<String, Object> g = product((String) l.get("qp_id"));
				int n = num((String) l.get("buy_number"), 0);
				items.add(map("qp_id", g.get("qp_id"), "qp_name", g.get("qp_name"), "qp_logo", logo(g), "sell_price", price(g), "buy_number", String.valueOf(n)));
				money = money.add(new BigDecimal(price(g)).multiply(BigDecimal.valueOf(n)));
				count += n;
				addStock(c, (String) g.get("qp_id"), -n);
			}
			total = total.add(money);
			made.add(map("order_id", orderId, "ctime", time, "co_id", String.valueOf(nextId++), "co_ctime", time,
					"co_money", money(money), "co_refund_money", "0.00", "product_number", String.valueOf(count),
					"co_status", "1", "co_status_name", "待确认", "me_id", me == null ? "" : me.get("me_id"), "session_id", sid,
					"telephone", telephone, "rs_code", c.get("rs_code"), "rs_code_id", c.get("id"), "products", items));
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> o : made) {
			o.put("order_money", money(total));
			orders.add(o);
			out.add(orderVO(o));
		}
		cart.clear();
		return out;
	}

	// ---- users and sessions ----

	/** The user of verify_code (DES of "me_id#me_cardno", or "me_id#me_username" for a merchant), else the session's. */
	Map<String, Object> loggedIn() {
		if (!arg("verify_code").isEmpty()) {
			String[] v = des(arg("verify_code")).split("#", 2);
			Map<String, Object> card = cardById(v[0]);
			if (card == null || v.length < 2 || !"1".equals(card.get("me_is_active"))
					|| !(v[1].equals(card.get("me_cardno")) || v[1].equals(card.get("me_username"))))
				throw new Refused("登录已失效，请重新登录");
			return card;
		}
		return cardById(sessions.get(sid));
	}

	Map<String, Object> cardByCode(String code) {
		String[] v = des(code).split("#", 2);
		for (Map<String, Object> c : cards)
			if (v.length == 2 && v[0].equals(c.get("me_cardno")) && v[1].equals(c.get("password")))
				return c;
		throw new Refused("卡号或密码错误");
	}

	Map<String, Object> cardById(String meId) {
		for (Map<String, Object> c : cards)
			if (c.get("me_id").equals(meId))
				return c;
		return null;
	}

	static Map<String, Object> userInfo(Map<String, Object> card) {
		Map<String, Object> info = new LinkedHashMap<>(card);
		info.remove("password");
		return info;
	}

	static String des(String code) {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(UTF_8))),
					new IvParameterSpec(new byte[8]));
			return new String(cipher.doFinal(Base64.getDecoder().decode(code.replace(' ', '+'))), UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	List<Map<String, Object>> myCart() {
		String key = !sid.isEmpty() ? sid : me != null ? "user:" + me.get("me_id") : null;
		if (key == null)
			throw new Refused("会话已失效，请重新打开应用");
		return carts.computeIfAbsent(key, k -> new ArrayList<>());
	}

	boolean mine(Map<String, Object> o) {
		return me != null ? me.get("me_id").equals(o.get("me_id")) : "".equals(o.get("me_id")) && !sid.isEmpty() && sid.equals(o.get("session_id"));
	}

	Map<String, Object> myOrder(String coId) {
		for (Map<String, Object> o : orders)
			if (o.get("co_id").equals(coId) && mine(o))
				return o;
		throw new Refused("订单不存在");
	}

	static Map<String, Object> orderVO(Map<String, Object> o) {
		Map<String, Object> vo = new LinkedHashMap<>();
		for (String k : ORDER_KEYS)
			vo.put(k, o.get(k));
		return vo;
	}

	// ---- centres and products ----

	Map<String, Object> centre(String rsCode, String id) {
		for (Map<String, Object> c : centres)
			if (c.get("rs_code").equals(rsCode) && c.get("id").equals(id))
				return c;
		throw new Refused("服务中心不存在");
	}

	Map<String, Object> centreVO(Map<String, Object> c) {
		Map<String, Object> vo = map("id", c.get("id"), "rs_code", c.get("rs_code"), "rs_code_id", c.get("id"), "name", c.get("name"),
				"logo", c.get("logo"), "city_name", "", "address", c.get("address"), "telephone", c.get("telephone"),
				"lat", c.get("lat"), "lng", c.get("lng"));
		for (Map<String, Object> a = area((String) c.get("aid")); a != null; a = area((String) a.get("parent_aid")))
			if ("3".equals(a.get("level")))
				vo.put("city_name", a.get("name"));
		return vo;
	}

	Map<String, Object> area(String aid) {
		for (Map<String, Object> a : areas)
			if (a.get("aid").equals(aid))
				return a;
		return null;
	}

	/** A centre lies in an area when its district is that area or lies below it. */
	boolean inArea(Map<String, Object> c, String aid) {
		if (aid.isEmpty())
			return true;
		for (Map<String, Object> a = area((String) c.get("aid")); a != null; a = area((String) a.get("parent_aid")))
			if (a.get("aid").equals(aid))
				return true;
		return false;
	}

	/** Centres within km of lat/lng (default: MainTabFujin's fallback point), nearest first, with "distance" in metres. */
	List<Map<String, Object>> byDistance(boolean withSellers, double km) {
		double lat = Double.parseDouble(arg("lat").isEmpty() ? DEFAULT_LAT : arg("lat"));
		double lng = Double.parseDouble(arg("lng").isEmpty() ? DEFAULT_LNG : arg("lng"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> c : centres) {
			double lat2 = Math.toRadians(Double.parseDouble((String) c.get("lat"))), lat1 = Math.toRadians(lat);
			double dLng = Math.toRadians(Double.parseDouble((String) c.get("lng")) - lng);
			double d = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
			if (d <= km && (withSellers || !"mx_seller".equals(c.get("rs_code")))) {
				Map<String, Object> vo = centreVO(c);
				vo.put("distance", String.valueOf(Math.round(d * 1000)));
				list.add(vo);
			}
		}
		list.sort(Comparator.comparingLong(vo -> Long.parseLong((String) vo.get("distance"))));
		return list;
	}

	static Map<String, Object> kindLists(List<Map<String, Object>> vos, boolean withSellers) {
		Map<String, Object> data = new LinkedHashMap<>();
		for (String kind : withSellers ? new String[] {"fw_center", "ps_center", "zs_center", "mx_seller"} : new String[] {"fw_center", "ps_center", "zs_center"}) {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> vo : vos)
				if (kind.equals(vo.get("rs_code")))
					list.add(vo);
			data.put(kind.equals("mx_seller") ? "mx_seller_list" : kind + "_list", list);
		}
		return data;
	}

	Map<String, Object> product(String qpId) {
		for (Map<String, Object> g : products)
			if (g.get("qp_id").equals(qpId))
				return g;
		throw new Refused("产品不存在");
	}

	/** The products a centre stocks. */
	List<Map<String, Object>> held(Map<String, Object> c) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> g : products)
			if (asMap(c.get("stock")).containsKey(g.get("qp_id")))
				list.add(g);
		return list;
	}

	static int stockOf(Map<String, Object> c, String qpId) {
		Object n = asMap(c.get("stock")).get(qpId);
		return n == null ? 0 : ((Number) n).intValue();
	}

	static void addStock(Map<String, Object> c, String qpId, int n) {
		asMap(c.get("stock")).put(qpId, stockOf(c, qpId) + n);
	}

	/** A product as GoodVO: at a centre with that centre's stock, else with the stock of all pick-up points. */
	Map<String, Object> goodVO(Map<String, Object> g, Map<String, Object> c) {
		Map<String, Object> vo = new LinkedHashMap<>(productDefaults);
		vo.putAll(g);
		vo.put("qp_logo", logo(g));
		int stock = 0;
		if (c != null)
			stock = stockOf(c, (String) g.get("qp_id"));
		else
			for (Map<String, Object> k : centres)
				if (!"mx_seller".equals(k.get("rs_code")))
					stock += stockOf(k, (String) g.get("qp_id"));
		vo.put("qp_number", String.valueOf(stock));
		vo.put("qp_review_number", String.valueOf(reviews((String) g.get("qp_id")).size()));
		if (c != null)
			vo.put("op_id", c.get("id"));
		return vo;
	}

	String logo(Map<String, Object> g) {
		return base + "img/p" + g.get("qp_id") + ".png";
	}

	/** What the user pays: the member (market) price when logged in, else the list price. */
	String price(Map<String, Object> g) {
		return (String) g.get(me != null ? "qp_market_price" : "qp_list_price");
	}

	// ---- small helpers ----

	String arg(String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	static String decode(String s) {
		return URLDecoder.decode(s, UTF_8);
	}

	static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	static String money(BigDecimal m) {
		return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> asMap(Object o) {
		return (Map<String, Object>) o;
	}

	static List<Map<String, Object>> list(Object o) {
		return (List<Map<String, Object>>) o;
	}

	<T> T copy(T o) {
		return (T) gson.fromJson(gson.toJson(o), o instanceof List ? List.class : Map.class);
	}
}
