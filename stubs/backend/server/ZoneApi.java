package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the points mall: goods, cart, checkout, delivery addresses,
 * won prizes and exchange orders (see Backend).
 *
 * Kept per user (Backend.list(user, name)):
 * - "cart": id_shopcar, id_prize, name_prize, num_shopcar, url, point_prize (ShopCar)
 * - "addrs": id_addr, name_addr, phone_addr, addr, flag_default "1"/"0" (AddrsObj)
 * - "orders": id_bill, name_prize, time_bill "yyyy-MM-dd HH:mm:ss", time_delivery, flag_delivery
 *   N (not sent) / Y (sent) / D (cancel asked) / C (cancelled), url, point_prize, no_card, pwd_card,
 *   num_delivery, flag_type "C" (card) / "P" (parcel) (CardsObj)
 * - "prizes": prizes the member won in the lucky draw, one row a win, with the keys wheel_prize_list
 *   answers (JiangPinObj): id_wheel_w (unique id of the win), id_prize (an id of seed "prizes"),
 *   name_prize, url, flag_exchange ("N" until claimed, then "Y"). The draw adds rows; this file
 *   only reads and claims them.
 * Seed "goods": the mall's goods with PrizeInfoObj's keys plus remark_prize (all values strings).
 * Seed "prizes": the lucky draw's prizes: id_prize, name_prize, url, flag_type.
 */
class ZoneApi {
	/** Points ranges of the filter P1..P6. */
	static final int[] RANGES = { 0, 500, 1000, 2000, 5000, 10000, Integer.MAX_VALUE };

	static void register(final Backend b) {
		b.route("bill/goods_list", "2002", form -> {
			String sort = form.get("sort") == null ? "N" : form.get("sort");
			List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> g : b.seed.get("goods")) {
				int p = num(g, "point_prize");
				if (sort.startsWith("P")) {
					int i = Backend.toInt(sort.substring(1));
					if (i < 1 || i > 6 || p < RANGES[i - 1] || p >= RANGES[i]) {
						continue;
					}
				} else if (sort.startsWith("L") && !sort.substring(1).equals(g.get("lowest_level"))) {
					continue;
				}
				goods.add(g);
			}
			if ("H".equals(sort)) {
				goods.sort(Comparator.comparingInt((Map<String, Object> g) -> num(g, "num_exchange")).reversed());
			} else if ("S".equals(sort)) {
				goods.sort(Comparator.comparingInt((Map<String, Object> g) -> num(g, "point_prize")));
			} else if ("C".equals(sort)) {
				goods.sort(Comparator.comparingInt((Map<String, Object> g) -> num(g, "point_prize")).reversed());
			} else {
				goods.sort(Comparator.comparing((Map<String, Object> g) -> (String) g.get("time_add")).reversed());
			}
			return Backend.ok("prize_info", rows(goods, form));
		});
		b.route("bill/goods_information", "2008", form -> {
			Map<String, Object> g = b.find("goods", "id_prize", form.get("id_prize"));
			return g == null ? Backend.fail("1", "奖品不存在") : Backend.ok("prize", g);
		});
		b.route("discovery/goods_information_page", "70019", form -> {
			Map<String, Object> g = b.find("goods", "id_prize", form.get("id_prize"));
			return g == null ? Backend.fail("1", "奖品不存在") : Backend.ok("url", b.pageUrl("goods", "id_prize", g.get("id_prize")));
		});
		b.pages.put("goods", q -> {
			Map<String, Object> g = b.find("goods", "id_prize", q.get("id_prize"));
			return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + g.get("name_prize") + "</h3><p>" + g.get("point_prize")
					+ "积分 市场价￥" + g.get("price") + "</p><p>库存：" + g.get("num_prize") + "</p><p>" + g.get("remark_prize")
					+ "</p></body></html>";
		});

		b.userRoute("bill/shopcar_list", "2006", (user, form) -> Backend.ok("shopcar", Backend.list(user, "cart")));
		b.userRoute("bill/shopcar_add", "2007", (user, form) -> {
			Map<String, Object> g = b.find("goods", "id_prize", form.get("id_prize"));
			if (g == null) {
				return Backend.fail("1", "奖品不存在");
			}
			Map<String, Object> line = line(user, g.get("id_prize"));
			if (line != null) {
				line.put("num_shopcar", String.valueOf(num(line, "num_shopcar") + 1));
				return Backend.fail("2", "购物车中已有该奖品，数量已加1");
			}
			Backend.list(user, "cart").add(Backend.row("id_shopcar", String.valueOf(b.ids.incrementAndGet()), "id_prize", g.get("id_prize"),
					"name_prize", g.get("name_prize"), "num_shopcar", "1", "url", g.get("url"), "point_prize", g.get("point_prize")));
			return Backend.fail("0", "加入购物车成功");
		});
		b.userRoute("bill/shopcar_update", "2003", (user, form) -> {
			Map<String, Object> line = line(user, form.get("id_prize"));
			int n = Backend.toInt(String.valueOf(form.get("num_shopcar")));
			if (line == null) {
				return Backend.fail("1", "购物车中没有该奖品");
			}
			if (n < 1) {
				return Backend.fail("1", "数量至少为1");
			}
			line.put("num_shopcar", String.valueOf(n));
			return Backend.fail("0", "修改成功");
		});
		b.userRoute("bill/shopcar_del", "2009", (user, form) -> {
			List<String> ids = Arrays.asList(String.valueOf(form.get("id_prize")).split(","));
			boolean gone = Backend.list(user, "cart").removeIf(l -> ids.contains(l.get("id_prize")));
			return gone ? Backend.fail("0", "删除成功") : Backend.fail("1", "删除失败，购物车中没有所选奖品");
		});

		b.userRoute("bill/bill_confirm", "2004", (user, form) -> withAddr(Backend.ok(), defaultAddr(user)));
		b.userRoute("bill/bill_submit", "2005", (user, form) -> {
			List<Map<String, Object>> cart = Backend.list(user, "cart");
			Map<String, Object> addr = addr(user, form.get("id_addr"));
			if (cart.isEmpty()) {
				return Backend.fail("1", "购物车是空的");
			}
			if (addr == null) {
				return Backend.fail("1", "请填写收货地址");
			}
			int total = 0;
			for (Map<String, Object> l : cart) {
				Map<String, Object> g = b.find("goods", "id_prize", (String) l.get("id_prize"));
				if (g == null || num(g, "num_prize") < num(l, "num_shopcar")) {
					return Backend.fail("1", l.get("name_prize") + "库存不足");
				}
				total += num(l, "num_shopcar") * num(g, "point_prize");
			}
			if (Backend.points(user) < total) {
				return Backend.fail("1", "积分不足，本次兑换需要" + total + "分，您当前有" + Backend.points(user) + "分");
			}
			Backend.addPoints(user, -total);
			for (Map<String, Object> l : cart) {
				Map<String, Object> g = b.find("goods", "id_prize", (String) l.get("id_prize"));
				int n = num(l, "num_shopcar");
				g.put("num_prize", String.valueOf(num(g, "num_prize") - n));
				g.put("num_exchange", String.valueOf(num(g, "num_exchange") + n));
				order(b, user, g, n, n * num(g, "point_prize"));
			}
			cart.clear();
			return Backend.fail("0", "兑换成功");
		});

		b.userRoute("bill/addr_list", "3004", (user, form) -> {
			List<Map<String, Object>> addrs = new ArrayList<Map<String, Object>>(Backend.list(user, "addrs"));
			addrs.sort(Comparator.comparing((Map<String, Object> a) -> !"1".equals(a.get("flag_default"))));
			return Backend.ok("addrs", addrs);
		});
		b.userRoute("bill/addr_submit", "3005", (user, form) -> {
			if (blank(form.get("name_addr")) || blank(form.get("phone_addr")) || blank(form.get("addr"))) {
				return Backend.fail("1", "收货人、联系方式和地址都不能为空");
			}
			List<Map<String, Object>> addrs = Backend.list(user, "addrs");
			Map<String, Object> a = addr(user, form.get("id_addr"));
			if (a == null && !blank(form.get("id_addr"))) {
				return Backend.fail("1", "收货地址不存在");
			}
			if (a == null) {
				a = Backend.row("id_addr", String.valueOf(b.ids.incrementAndGet()), "flag_default", addrs.isEmpty() ? "1" : "0");
				addrs.add(a);
			}
			a.put("name_addr", form.get("name_addr"));
			a.put("phone_addr", form.get("phone_addr"));
			a.put("addr", form.get("addr"));
			if ("1".equals(form.get("flag_default"))) {
				for (Map<String, Object> o : addrs) {
					o.put("flag_default", o == a ? "1" : "0");
				}
			}
			return Backend.fail("0", "保存成功");
		});
		b.userRoute("bill/addr_del", "3009", (user, form) -> {
			List<Map<String, Object>> addrs = Backend.list(user, "addrs");
			Map<String, Object> a = addr(user, form.get("id_addr"));
			if (a == null) {
				return Backend.fail("1", "收货地址不存在");
			}
			addrs.remove(a);
			if ("1".equals(a.get("flag_default")) && !addrs.isEmpty()) {
				addrs.get(0).put("flag_default", "1");
			}
			return Backend.fail("0", "删除成功");
		});

		b.userRoute("discovery/wheel_prize_list", "70014", (user, form) -> {
			List<Map<String, Object>> wins = new ArrayList<Map<String, Object>>(Backend.list(user, "prizes"));
			java.util.Collections.reverse(wins);
			return Backend.ok("wheel_wins", rows(wins, form));
		});
		b.userRoute("discovery/wheel_prize_confirm", "70015", (user, form) -> {
			Map<String, Object> win = null;
			for (Map<String, Object> w : Backend.list(user, "prizes")) {
				if (String.valueOf(w.get("id_prize")).equals(form.get("id_prize")) && !"Y".equals(w.get("flag_exchange"))) {
					win = w;
				}
			}
			if (win == null) {
				return Backend.fail("1", "没有待领取的该奖品");
			}
			return withAddr(Backend.ok("prize", Backend.row("name_prize", win.get("name_prize"))), defaultAddr(user));
		});
		b.userRoute("discovery/wheel_prize_submit", "70016", (user, form) -> {
			Map<String, Object> win = null;
			for (Map<String, Object> w : Backend.list(user, "prizes")) {
				if (String.valueOf(w.get("id_wheel_w")).equals(form.get("id_wheel_w"))) {
					win = w;
				}
			}
			if (win == null) {
				return Backend.fail("1", "奖品不存在");
			}
			if ("Y".equals(win.get("flag_exchange"))) {
				return Backend.fail("1", "该奖品已领取");
			}
			if (addr(user, form.get("id_addr")) == null) {
				return Backend.fail("1", "请填写收货地址");
			}
			win.put("flag_exchange", "Y");
			Map<String, Object> p = b.find("prizes", "id_prize", String.valueOf(win.get("id_prize")));
			order(b, user, p != null ? p : win, 1, 0);
			return Backend.fail("0", "领取成功");
		});

		b.userRoute("personal/personal_exchange_list", "4005", (user, form) -> {
			List<Map<String, Object>> orders = Backend.list(user, "orders");
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			String from = blank(form.get("time_start")) ? (orders.isEmpty() ? today : day(orders.get(0))) : form.get("time_start").trim();
			String to = blank(form.get("time_end")) ? today : form.get("time_end").trim();
			List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders) {
				if (day(o).compareTo(from) >= 0 && day(o).compareTo(to) <= 0) {
					cards.add(0, o);
				}
			}
			return Backend.ok("cards_list", cards, "time_start", from, "time_end", to);
		});
		b.userRoute("personal/personal_apply_refund", "40011", (user, form) -> {
			for (Map<String, Object> o : Backend.list(user, "orders")) {
				if (o.get("id_bill").equals(form.get("id_bill"))) {
					if (!"N".equals(o.get("flag_delivery"))) {
						return Backend.fail("1", "该订单不能取消");
					}
					o.put("flag_delivery", "D");
					return Backend.fail("0", "已申请取消订单，等待审核");
				}
			}
			return Backend.fail("1", "订单不存在");
		});
	}

	/** One page of rows: start is the row offset, len the row count. */
	static List<Map<String, Object>> rows(List<Map<String, Object>> all, Map<String, String> form) {
		int from = Math.min(Math.max(0, Backend.toInt(form.get("start"))), all.size());
		int len = form.get("len") == null ? all.size() : Backend.toInt(form.get("len"));
		return new ArrayList<Map<String, Object>>(all.subList(from, Math.min(from + len, all.size())));
	}

	/** Records an order of n pieces of goods or a prize; a card is issued and sent at once. */
	static void order(Backend b, Map<String, Object> user, Map<String, Object> g, int n, int points) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		boolean card = "C".equals(g.get("flag_type"));
		String id = String.valueOf(b.ids.incrementAndGet());
		Backend.list(user, "orders").add(Backend.row("id_bill", "B" + id, "name_prize", g.get("name_prize"), "time_bill", now,
				"time_delivery", card ? now : "", "flag_delivery", card ? "Y" : "N", "url", g.get("url"), "point_prize",
				String.valueOf(points), "no_card", card ? "8800" + id : "", "pwd_card", card ? "K" + id : "",
				"num_delivery", String.valueOf(n), "flag_type", card ? "C" : "P"));
	}

	static Map<String, Object> withAddr(Map<String, Object> m, Map<String, Object> a) {
		for (String k : new String[] { "addr", "id_addr", "name_addr", "phone_addr" }) {
			m.put(k, a == null ? "" : a.get(k));
		}
		return m;
	}

	static Map<String, Object> defaultAddr(Map<String, Object> user) {
		for (Map<String, Object> a : Backend.list(user, "addrs")) {
			if ("1".equals(a.get("flag_default"))) {
				return a;
			}
		}
		return null;
	}

	static Map<String, Object> addr(Map<String, Object> user, String id) {
		for (Map<String, Object> a : Backend.list(user, "addrs")) {
			if (a.get("id_addr").equals(id)) {
				return a;
			}
		}
		return null;
	}

	static Map<String, Object> line(Map<String, Object> user, Object idPrize) {
		for (Map<String, Object> l : Backend.list(user, "cart")) {
			if (l.get("id_prize").equals(idPrize)) {
				return l;
			}
		}
		return null;
	}

	static int num(Map<String, Object> m, String key) {
		return Backend.toInt(String.valueOf(m.get(key)));
	}

	static String day(Map<String, Object> order) {
		return ((String) order.get("time_bill")).substring(0, 10);
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
