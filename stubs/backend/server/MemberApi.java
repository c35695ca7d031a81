package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the member tab: centre, profile, points history, level,
 * repair-shop applications (per user list "shop_apply") and complaints (per user list "teasing").
 * The points history is the per user list "point_history" that scanning adds to (his_time, point,
 * remark_his).
 */
class MemberApi {
	static final String[] LEVELS = { "普通会员", "铜牌会员", "银牌会员", "金牌会员", "钻石会员" };
	static final int[] LEVEL_FROM = { 0, 100, 500, 2000, 5000 };
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void register(final Backend b) {
		b.userRoute("personal/personal_center", "3001", (user, form) -> Backend.ok("user", userObj(b, user),
				"name_level", LEVELS[level(user) - 1], "name_shop", str(user.get("name_shop")), "phone", user.get("phone"),
				"addr", str(user.get("address")), "type", str(user.get("id_position")), "flag_wytc",
				unreadReply(user) ? "Y" : "N", "win_type", unclaimedPrize(user) ? "Y" : "N"));

		b.userRoute("personal/personal_information_get", "3002", (user, form) -> {
			Map<String, Object> shop = b.find("shops", "id_shop", str(user.get("id_shop")));
			return Backend.ok("user", userObj(b, user), "name_level", LEVELS[level(user) - 1], "name_shop",
					str(user.get("name_shop")), "addr_shop", shop == null ? "" : str(shop.get("addr_shop")), "area_shop",
					shop == null ? "" : areaName(b, shop.get("id_area")), "temp_area", areaName(b, user.get("id_area")));
		});

		b.userRoute("personal/personal_information_save", "3003", (user, form) -> {
			if (form.containsKey("name_user") && form.get("name_user").trim().isEmpty()) {
				return Backend.fail("1", "请填写名字");
			}
			if (form.containsKey("address") && form.get("address").trim().isEmpty()) {
				return Backend.fail("1", "请填写地址");
			}
			if (form.containsKey("id_shop")) {
				Map<String, Object> shop = b.find("shops", "id_shop", form.get("id_shop"));
				if (shop == null) {
					return Backend.fail("1", "维修店不存在");
				}
				user.put("name_shop", shop.get("name_shop"));
				user.put("id_area", shop.get("id_area"));
			}
			for (String k : new String[] { "nickname", "id_province", "id_city", "id_county", "id_shop", "name_user",
					"birth", "flag_sex", "address" }) {
				if (form.containsKey(k)) {
					user.put(k, form.get(k).trim());
				}
			}
			return Backend.fail("0", "保存成功");
		});

		b.userRoute("personal/personal_integral_list", "4008", (user, form) -> {
			List<Map<String, Object>> all = Backend.list(user, "point_history");
			String from = form.containsKey("time_start") ? form.get("time_start").trim() : "";
			String to = form.containsKey("time_end") ? form.get("time_end").trim() : "";
			if (to.isEmpty()) {
				to = LocalDate.now().toString();
			}
			if (from.isEmpty()) {
				from = to;
				for (Map<String, Object> h : all) {
					from = min(from, time(h).substring(0, 10));
				}
			}
			List<Map<String, Object>> hiss = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> h : all) {
				String day = time(h).substring(0, 10);
				if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
					hiss.add(Backend.row("his_time", time(h), "point", str(h.get("point")), "remark_his",
							str(h.get("remark_his"))));
				}
			}
			Collections.reverse(hiss);
			return Backend.ok("hiss", hiss, "time_start", from + " 00:00:00", "time_end", to + " 23:59:59");
		});

		b.pages.put("level_rule", q -> {
			StringBuilder sb = new StringBuilder("<html><body><h3>等级说明</h3><ul>");
			for (int i = 0; i < LEVELS.length; i++) {
				sb.append("<li>").append(LEVELS[i]).append(": 历史积分满").append(LEVEL_FROM[i]).append("</li>");
			}
			return sb.append("</ul></body></html>").toString();
		});
		b.userRoute("personal/personal_level", "4004", (user, form) -> {
			int level = level(user);
			String next = level == LEVELS.length ? "已是最高等级"
					: "距" + LEVELS[level] + "还需" + (LEVEL_FROM[level] - pointHis(user)) + "积分";
			return Backend.ok("content1", "我的等级", "content2", LEVELS[level - 1], "content3", "当前积分: " + Backend.points(user),
					"content4", "历史积分: " + pointHis(user), "content5", next, "content6", "等级由历史积分决定", "rule",
					b.pageUrl("level_rule"));
		});

		b.route("login/apply_page", "10020", form -> Backend.ok("content",
				"填写维修店名称、地址和所在区域并上传门店照片, 提交后等待审核, 审核通过后即可在个人资料中选择该维修店。",
				"content_photo", "照片请拍摄门店正面, 需能看清店名。"));

		b.userRoute("bill/shop_apply", "6003", (user, form) -> {
			Map<String, Object> shop = Backend.row("id_shop", String.valueOf(b.ids.incrementAndGet()), "flag_approval", "D");
			Map<String, Object> check = fillShop(b, shop, form);
			if (check != null) {
				return check;
			}
			Backend.list(user, "shop_apply").add(0, shop);
			return Backend.fail("0", "申请已提交, 请等待审核");
		});

		b.userRoute("bill/shop_apply_list", "6004", (user, form) -> {
			List<Map<String, Object>> all = Backend.list(user, "shop_apply");
			int from = Math.min(Backend.toInt(form.get("start")), all.size());
			int len = Backend.toInt(form.get("len"));
			return Backend.ok("shop_info", new ArrayList<Map<String, Object>>(all.subList(from, Math.min(from + len, all.size()))));
		});

		b.userRoute("bill/shop_apply_edit", "6007", (user, form) -> {
			Map<String, Object> shop = shopApply(user, form.get("id_shop"));
			if (shop == null || "S".equals(shop.get("flag_approval"))) {
				return Backend.fail("1", shop == null ? "申请不存在" : "已通过审核的申请不能修改");
			}
			Map<String, Object> check = fillShop(b, shop, form);
			if (check != null) {
				return check;
			}
			shop.put("flag_approval", "D");
			return Backend.fail("0", "已重新提交, 请等待审核");
		});

		b.userRoute("bill/shop_apply_del", "6005", (user, form) -> {
			Map<String, Object> shop = shopApply(user, form.get("id_shop"));
			if (shop == null) {
				return Backend.fail("1", "申请不存在");
			}
			Backend.list(user, "shop_apply").remove(shop);
			return Backend.fail("0", "删除成功");
		});

		b.userRoute("login/teasing_submit", "10018", (user, form) -> {
			if (str(form.get("content")).trim().isEmpty()) {
				return Backend.fail("1", "请填写吐槽内容");
			}
			String name_type = dropName(b, form.get("flag_type"));
			if (name_type == null) {
				return Backend.fail("1", "请选择吐槽分类");
			}
			Backend.list(user, "teasing").add(0, Backend.row("id_board", String.valueOf(b.ids.incrementAndGet()),
					"time_submit", LocalDateTime.now().format(TIME), "content", form.get("content"), "flag_type",
					form.get("flag_type"), "name_type", name_type, "reply_board", "", "reply_time", ""));
			return Backend.fail("0", "提交成功");
		});

		b.userRoute("login/teasing_list", "10019", (user, form) -> {
			List<Map<String, Object>> all = Backend.list(user, "teasing");
			int from = Math.min(Backend.toInt(form.get("start")), all.size());
			List<Map<String, Object>> boards = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : all.subList(from, Math.min(from + Backend.toInt(form.get("len")), all.size()))) {
				t.put("reply_read", "Y");
				Map<String, Object> r = Backend.row();
				r.putAll(t);
				r.remove("reply_read");
				boards.add(r);
			}
			return Backend.ok("boards", boards);
		});
	}

	/** The UserObj / UserInfoObj keys of a user. */
	static Map<String, Object> userObj(Backend b, Map<String, Object> user) {
		return Backend.row("id_user", user.get("id_user"), "phone", user.get("phone"), "name_user",
				str(user.get("name_user")), "nickname", str(user.get("nickname")), "head", str(user.get("head")),
				"address", str(user.get("address")), "flag_sex", str(user.get("flag_sex")), "birth",
				str(user.get("birth")), "id_shop", str(user.get("id_shop")), "id_province", str(user.get("id_province")),
				"id_city", str(user.get("id_city")), "id_county", str(user.get("id_county")), "level",
				String.valueOf(level(user)), "point_now", String.valueOf(Backend.points(user)), "point_his",
				String.valueOf(pointHis(user)));
	}

	/** Points ever earned: the sum of the history's gains, at least the points held now. */
	static int pointHis(Map<String, Object> user) {
		int sum = 0;
		for (Map<String, Object> h : Backend.list(user, "point_history")) {
			sum += Math.max(0, Backend.toInt(str(h.get("point")).replace("+", "")));
		}
		return Math.max(sum, Backend.points(user));
	}

	/** Level 1..5 by the points ever earned. */
	static int level(Map<String, Object> user) {
		int level = 1;
		while (level < LEVEL_FROM.length && pointHis(user) >= LEVEL_FROM[level]) {
			level++;
		}
		return level;
	}

	static boolean unreadReply(Map<String, Object> user) {
		for (Map<String, Object> t : Backend.list(user, "teasing")) {
			if (!str(t.get("reply_board")).isEmpty() && !"Y".equals(t.get("reply_read"))) {
				return true;
			}
		}
		return false;
	}

	static boolean unclaimedPrize(Map<String, Object> user) {
		for (Map<String, Object> p : Backend.list(user, "prizes")) {
			if (!"Y".equals(p.get("flag_exchange"))) {
				return true;
			}
		}
		return false;
	}

	/** Province + city + county names of an area id, walking up the seed's areas. */
	static String areaName(Backend b, Object id) {
		String name = "";
		Map<String, Object> a = b.find("areas", "id_area", str(id));
		for (int i = 0; a != null && i < 5; i++) {
			name = a.get("name_area") + name;
			a = b.find("areas", "id_area", str(a.get("id_parent")));
		}
		return name;
	}

	/** Checks and copies an application form onto shop; the answer to send back when it fails. */
	static Map<String, Object> fillShop(Backend b, Map<String, Object> shop, Map<String, String> form) {
		if (str(form.get("name_shop")).trim().isEmpty()) {
			return Backend.fail("1", "请填写维修店名称");
		}
		if (str(form.get("addr_shop")).trim().isEmpty()) {
			return Backend.fail("1", "请填写维修店地址");
		}
		if (areaName(b, form.get("id_area")).isEmpty()) {
			return Backend.fail("1", "请选择维修店区域");
		}
		shop.put("name_shop", form.get("name_shop").trim());
		shop.put("addr_shop", form.get("addr_shop").trim());
		shop.put("id_area", form.get("id_area"));
		shop.put("temp_area", areaName(b, form.get("id_area")));
		shop.put("time_apply", LocalDateTime.now().format(TIME));
		if (!str(form.get("image0")).isEmpty()) {
			shop.put("image", b.keep("shop" + shop.get("id_shop") + "_" + b.ids.incrementAndGet() + ".jpg", form.get("image0")));
		} else if (shop.get("image") == null) {
			shop.put("image", "");
		}
		return null;
	}

	static Map<String, Object> shopApply(Map<String, Object> user, String id_shop) {
		for (Map<String, Object> s : Backend.list(user, "shop_apply")) {
			if (s.get("id_shop").equals(id_shop)) {
				return s;
			}
		}
		return null;
	}

	/** The name of a complaint category, as login/teasing_drop lists them for the complaint form. */
	@SuppressWarnings("unchecked")
	static String dropName(Backend b, String id_drop) throws Exception {
		Map<String, String> q = new java.util.HashMap<String, String>();
		q.put("code", "10024");
		for (Map<String, Object> d : (List<Map<String, Object>>) ((Map<String, Object>) b.paths.get("login/teasing_drop").answer(q)).get("drops")) {
			if (str(d.get("id_drop")).equals(id_drop)) {
				return str(d.get("name_drop"));
			}
		}
		return null;
	}

	/** A history line's time (his_time, or time_his as the points page names it). */
	static String time(Map<String, Object> h) {
		return str(h.get("his_time") != null ? h.get("his_time") : h.get("time_his"));
	}

	static String min(String a, String b) {
		return a.compareTo(b) <= 0 ? a : b;
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}
}
