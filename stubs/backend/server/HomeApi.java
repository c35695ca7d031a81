package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The backend stand-in's endpoints for the home tab and the screens its tiles open (see Backend). */
class HomeApi {
	static void register(Backend b) {
		registerHomePage(b);
		registerHomeTiles(b);
	}

	/** Points a daily sign-in gives. */
	static final int SIGN_POINT = 5;

	/**
	 * Home page, update check, scan for points, daily sign-in, messages, share, my QR card. Seed
	 * lists: products (name, points and the codes printed on them), messages (notices every member
	 * gets), shuffling_images (the home carousel), app_version (newest and oldest allowed version).
	 * Per user: point_history (a line per points gain), signs (dates signed), read_notices.
	 */
	static void registerHomePage(final Backend b) {
		b.userRoute("bill/home_page", "2001", (user, form) -> {
			boolean profile = !"".equals(user.get("head")) && !"".equals(user.get("name_user"))
					&& !"".equals(user.get("address"));
			List<Object> images = new ArrayList<Object>();
			for (Map<String, Object> m : b.seed.get("shuffling_images")) {
				images.add(Backend.row("id_message", m.get("id_message"), "url_roll", m.get("url_roll")));
			}
			// The "2" tile pictures (red dot) call the member: not signed today, open tasks (the
			// profile tasks), a feedback reply not seen yet.
			return Backend.ok("count_notices", String.valueOf(unread(b, user)), "title", "首页",
					"flag_me", profile ? "Y" : "N", "flag_task", profile ? "Y" : "N", "flag_found", "N",
					"flag_scfk", user.containsKey("flag_scfk") ? user.get("flag_scfk") : "N",
					"flag_sign", signedToday(user) ? "N" : "Y", "shuffling_images", images);
		});

		// "0" up to date, "1" a newer version is offered, "9" the installed one is below the oldest
		// allowed, so the update is forced.
		b.route("login/version_check", "6008", form -> {
			Map<String, Object> v = b.seed.get("app_version").get(0);
			String mine = form.get("version_android");
			String url = b.base + "app/integral.apk";
			if (!older(mine, (String) v.get("version_android"))) {
				return Backend.fail("0", "已是最新版本");
			}
			Map<String, Object> m = Backend.fail(older(mine, (String) v.get("min_version")) ? "9" : "1",
					"发现新版本" + v.get("version_android"));
			m.put("android_url", url);
			return m;
		});

		b.userRoute("personal/personal_sweep_yard", "4009", (user, form) -> {
			String code = form.get("integral_code") == null ? "" : form.get("integral_code").trim();
			Map<String, Object> product = null;
			for (Map<String, Object> p : b.seed.get("products")) {
				if (((List<?>) p.get("codes")).contains(code)) {
					product = p;
				}
			}
			if (product == null) {
				return Backend.fail("1", "积分码不存在, 请核对后重试");
			}
			List<Map<String, Object>> scans = b.seed.computeIfAbsent("scans", k -> new ArrayList<Map<String, Object>>());
			for (Map<String, Object> s : scans) {
				if (code.equals(s.get("integral_code"))) {
					Map<String, Object> m = Backend.fail(user.get("id_user").equals(s.get("id_user")) ? "8" : "2",
							user.get("id_user").equals(s.get("id_user")) ? "您已扫过此积分码" : "此积分码已被使用");
					m.put("product_name", product.get("product_name"));
					m.put("points", "0");
					return m;
				}
			}
			scans.add(Backend.row("integral_code", code, "id_user", user.get("id_user"), "time", now()));
			int points = Backend.toInt(String.valueOf(product.get("points")));
			Backend.addPoints(user, points);
			history(user, points, "扫码积分: " + product.get("product_name"));
			Map<String, Object> m = Backend.fail("0", "恭喜您扫码成功");
			m.put("product_name", product.get("product_name"));
			m.put("points", String.valueOf(points));
			return m;
		});

		// "0" means today's reward is already taken.
		b.userRoute("personal/personal_sign_check", "3000",
				(user, form) -> signedToday(user) ? Backend.ok() : Backend.fail("1", "今日奖励未领取"));
		b.userRoute("personal/personal_sign_list", "3006", (user, form) -> signs(user));
		b.userRoute("personal/personal_sign", "3007", (user, form) -> {
			if (signedToday(user)) {
				return Backend.fail("1", "今日奖励已领取");
			}
			Backend.list(user, "signs").add(Backend.row("date_sign", LocalDate.now().toString()));
			Backend.addPoints(user, SIGN_POINT);
			history(user, SIGN_POINT, "每日签到");
			return signs(user);
		});

		// start is the offset of the first row, len the page size.
		b.userRoute("personal/personal_news_list", "4002", (user, form) -> {
			Set<String> read = read(user);
			List<Object> rows = new ArrayList<Object>();
			List<Map<String, Object>> all = b.seed.get("messages");
			int from = Math.min(Math.max(0, Backend.toInt(form.get("start"))), all.size());
			int len = Backend.toInt(form.get("len")) > 0 ? Backend.toInt(form.get("len")) : 5;
			for (Map<String, Object> m : all.subList(from, Math.min(from + len, all.size()))) {
				rows.add(Backend.row("id_notice", m.get("id_notice"), "name_notice", m.get("name_notice"), "content",
						m.get("content"), "time_pub", m.get("time_pub"), "flag_read",
						read.contains(m.get("id_notice")) ? "Y" : "N"));
			}
			return Backend.ok("personal_notices", rows);
		});

		// type "1" marks all read (id_user sent), type "0" one notice (id_notice sent, id_user
		// empty: the member is found by the session).
		b.route("personal/personal_news_read", "4007", form -> {
			Map<String, Object> user = b.user(form);
			for (Map<String, Object> u : b.users.values()) {
				if (user == null && form.get("sid") != null && form.get("sid").equals(u.get("sid"))) {
					user = u;
				}
			}
			if (user == null) {
				return Backend.fail("10", "登录已过期, 请重新登录");
			}
			for (Map<String, Object> m : b.seed.get("messages")) {
				if ("1".equals(form.get("type")) || m.get("id_notice").equals(form.get("id_notice"))) {
					read(user).add((String) m.get("id_notice"));
				}
			}
			return Backend.ok();
		});

		b.userRoute("login/share_page", "10015", (user, form) -> Backend.ok("content0",
				"邀请好友一起扫码赚积分, 好友注册后您可获得推荐积分", "content", user.get("name_user") + "邀请您一起扫码赚积分",
				"title", "扫码赚积分", "url", b.pageUrl("app_share", "id_user", user.get("id_user")), "image",
				b.imagePrefix() + "share.png"));
		b.pages.put("app_share", q -> "<html><body><h3>扫码赚积分</h3><p>推荐人: " + q.get("id_user") + "</p></body></html>");

		b.userRoute("login/code_page", "10017", (user, form) -> Backend.ok("url",
				b.pageUrl("my_card", "id_user", user.get("id_user")), "content", "扫一扫上面的二维码, 加我为好友",
				"user", Backend.row("name_user", user.get("name_user"), "phone", user.get("phone"), "head",
						user.get("head"))));
		b.pages.put("my_card", q -> {
			Map<String, Object> u = b.users.get(q.get("id_user"));
			return "<html><body><h3>" + (u == null ? "" : u.get("name_user")) + "</h3></body></html>";
		});
	}

	/** Notices, tasks, points, recommend, games, forum, market feedback. */
	static void registerHomeTiles(Backend b) {
		// Helpers of these routes; start is a row offset, as the app sends it.
		class H {
			static String now() {
				return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
			}

			static <T> java.util.List<T> rows(java.util.List<T> all, java.util.Map<String, String> form) {
				int from = Math.min(Math.max(0, Backend.toInt(form.get("start"))), all.size());
				int len = form.get("len") == null ? all.size() : Math.max(0, Backend.toInt(form.get("len")));
				return new java.util.ArrayList<T>(all.subList(from, Math.min(from + len, all.size())));
			}

			static String s(Object o) {
				return o == null ? "" : String.valueOf(o);
			}

			static boolean has(java.util.Map<String, Object> user, String key) {
				return !"".equals(s(user.get(key))) || (user.get(key) instanceof java.util.List && !((java.util.List<?>) user.get(key)).isEmpty());
			}

			/** Members whose phone this member recommended. */
			static java.util.List<java.util.Map<String, Object>> friends(Backend b, java.util.Map<String, Object> user) {
				java.util.List<java.util.Map<String, Object>> l = new java.util.ArrayList<java.util.Map<String, Object>>();
				for (java.util.Map<String, Object> r : Backend.list(user, "recommends")) {
					java.util.Map<String, Object> f = b.userByPhone(s(r.get("phone")));
					if (f != null && !l.contains(f)) {
						l.add(f);
					}
				}
				return l;
			}

			static String page(String title, String text) {
				return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
			}
		}
		// Notices (activities) and their page.
		b.route("discovery/activity_news_list", null, form -> Backend.ok("messages", H.rows(b.seed.get("activities"), form)));
		b.route("discovery/aw_news_information", "70011", form -> {
			for (java.util.List<java.util.Map<String, Object>> l : b.seed.values()) {
				for (java.util.Map<String, Object> m : l) {
					if (m.get("id_message") != null && H.s(m.get("id_message")).equals(form.get("id_message"))) {
						return Backend.ok("url", b.pageUrl("huodong", "id_message", m.get("id_message")));
					}
				}
			}
			return Backend.fail("1", "该活动不存在");
		});
		b.pages.put("huodong", q -> {
			for (java.util.List<java.util.Map<String, Object>> l : b.seed.values()) {
				for (java.util.Map<String, Object> m : l) {
					if (m.get("id_message") != null && H.s(m.get("id_message")).equals(q.get("id_message"))) {
						return H.page(H.s(m.get("name_message")), H.s(m.get("content")));
					}
				}
			}
			return H.page("活动详情", "该活动不存在");
		});
		// Tasks: done or not, from the member's own data. The app ties row positions to the screens
		// that complete them (1-3 profile, 4 shop application, 5 the mall).
		b.userRoute("personal/personal_task", "4003", (user, form) -> {
			java.util.List<Object> rules = new java.util.ArrayList<Object>();
			rules.add(Backend.row("remark_rule", "注册成为会员", "flag_task", "Y", "point", "50"));
			rules.add(Backend.row("remark_rule", "填写名字", "flag_task", H.has(user, "name_user") ? "Y" : "N", "point", "20"));
			rules.add(Backend.row("remark_rule", "完善所在地址", "flag_task", H.has(user, "address") ? "Y" : "N", "point", "20"));
			rules.add(Backend.row("remark_rule", "完善所在维修店", "flag_task", H.has(user, "id_shop") ? "Y" : "N", "point", "20"));
			rules.add(Backend.row("remark_rule", "申请维修店", "flag_task", H.has(user, "shop_apply") ? "Y" : "N", "point", "100"));
			rules.add(Backend.row("remark_rule", "我要兑换", "flag_task", H.has(user, "orders") ? "Y" : "N", "point", "50"));
			return Backend.ok("rules", rules);
		});
		// My points: now, in all, the history (newest first) and the rules page.
		b.userRoute("personal/personal_point", "4001", (user, form) -> {
			java.util.List<java.util.Map<String, Object>> hiss = new java.util.ArrayList<java.util.Map<String, Object>>();
			for (java.util.Map<String, Object> h : Backend.list(user, "point_history")) {
				hiss.add(Backend.row("time_his", H.s(h.get("time_his") != null ? h.get("time_his") : h.get("his_time")),
						"point", H.s(h.get("point")), "remark_his", H.s(h.get("remark_his"))));
			}
			hiss.sort((x, y) -> H.s(y.get("time_his")).compareTo(H.s(x.get("time_his"))));
			return Backend.ok("point_now", String.valueOf(Backend.points(user)), "point_his", String.valueOf(MemberApi.pointHis(user)),
					"rule", b.pageUrl("point_rule"), "levels", new java.util.ArrayList<Object>(), "hiss", hiss);
		});
		b.pages.put("point_rule", q -> H.page("积分规则", "扫码积分: 每件产品按产品积分计; 每日签到: 按签到奖励计; 积分可在积分商城兑换礼品。"));
		// Recommend a friend: the text, then the SMS text for one phone; the phone is kept, and the
		// member it belongs to (once registered) is a friend.
		b.route("login/recommend_page", "10021", form -> Backend.ok("content", "推荐好友注册会员, 好友扫码积分, 您也可以获得奖励积分。"));
		b.userRoute("login/recommend_sms", "10016", (user, form) -> {
			String phone = H.s(form.get("phone")).trim();
			if (b.userByPhone(phone) != null) {
				return Backend.fail("1", "该手机号已是会员");
			}
			Backend.list(user, "recommends").add(Backend.row("name_user", H.s(form.get("name_user")), "phone", phone, "time", H.now()));
			return Backend.ok("content", H.s(form.get("name_user")) + "您好, " + H.s(user.get("name_user"))
					+ "邀请您注册会员, 扫码即得积分: " + b.base + "app.apk");
		});
		b.userRoute("discovery/friend_list", "20010", (user, form) -> {
			java.util.List<Object> friends = new java.util.ArrayList<Object>();
			for (java.util.Map<String, Object> f : H.friends(b, user)) {
				friends.add(Backend.row("id_user", user.get("id_user"), "id_referees", f.get("id_user"), "head", H.s(f.get("head")),
						"name_user", H.s(f.get("name_user")), "point_his", String.valueOf(MemberApi.pointHis(f)), "phone", f.get("phone")));
			}
			return Backend.ok("friends", H.rows(friends, form));
		});
		b.userRoute("discovery/friend_information", "20011", (user, form) -> {
			for (java.util.Map<String, Object> f : H.friends(b, user)) {
				if (f.get("id_user").equals(form.get("id_referees"))) {
					java.util.Map<String, Object> shop = b.find("shops", "id_shop", H.s(f.get("id_shop")));
					return Backend.ok("user", Backend.row("name_user", H.s(f.get("name_user")), "phone", f.get("phone"),
							"point_his", String.valueOf(MemberApi.pointHis(f))), "name_level", String.valueOf(MemberApi.level(f)),
							"name_shop", H.s(f.get("name_shop")), "addr_shop", shop == null ? "" : H.s(shop.get("addr_shop")));
				}
			}
			return Backend.fail("1", "该好友不存在");
		});
		// Games and forum pages.
		b.userRoute("discovery/play_page", null, (user, form) -> Backend.ok("url", b.pageUrl("game", "id_user", user.get("id_user"))));
		b.userRoute("discovery/bbs_page", null, (user, form) -> Backend.ok("url", b.pageUrl("forum", "id_user", user.get("id_user"))));
		b.pages.put("game", q -> H.page("积分游戏", "玩游戏赢积分"));
		b.pages.put("forum", q -> H.page("社区论坛", "会员交流区"));
		// Categories: market feedback (code 10025) and complaints (10024) share the path.
		b.route("login/teasing_drop", "10025", form -> {
			String[] names = "10025".equals(form.get("code")) ? new String[] { "产品质量", "产品包装", "产品价格", "其他" }
					: new String[] { "服务态度", "积分问题", "礼品问题", "其他" };
			java.util.List<Object> drops = new java.util.ArrayList<Object>();
			for (int i = 0; i < names.length; i++) {
				drops.add(Backend.row("id_drop", String.valueOf(i + 1), "name_drop", names[i]));
			}
			return Backend.ok("drops", drops);
		});
		// Feedback records (kept by the interaction centre's code 1009 in the member's "feedback").
		b.userRoute("login/feedback_list", "60014", (user, form) -> {
			java.util.List<java.util.Map<String, Object>> order = new java.util.ArrayList<java.util.Map<String, Object>>();
			for (java.util.Map<String, Object> r : Backend.list(user, "feedback")) {
				if (H.s(r.get("flag_type")).equals(form.get("flag_type"))) {
					order.add(r);
				}
			}
			return Backend.ok("order", H.rows(order, form));
		});
		b.userRoute("login/feedback_del", "60015", (user, form) -> {
			if (Backend.list(user, "feedback").removeIf(r -> H.s(r.get("id_order")).equals(form.get("id_order")))) {
				return Backend.fail("0", "删除成功");
			}
			return Backend.fail("1", "该记录不存在");
		});
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A line of the member's points history. */
	static void history(Map<String, Object> user, int points, String remark) {
		String t = now();
		Backend.list(user, "point_history").add(Backend.row("his_time", t, "time_his", t, "point",
				String.valueOf(points), "remark_his", remark));
	}

	static boolean signedToday(Map<String, Object> user) {
		for (Map<String, Object> s : Backend.list(user, "signs")) {
			if (LocalDate.now().toString().equals(s.get("date_sign"))) {
				return true;
			}
		}
		return false;
	}

	/** The last seven days, signed or not, with the reward, current and ever-earned points. */
	static Map<String, Object> signs(Map<String, Object> user) {
		List<Object> rows = new ArrayList<Object>();
		Set<Object> signed = new HashSet<Object>();
		for (Map<String, Object> s : Backend.list(user, "signs")) {
			signed.add(s.get("date_sign"));
		}
		for (int i = 0; i < 7; i++) {
			String d = LocalDate.now().minusDays(i).toString();
			rows.add(Backend.row("date_sign", d, "flag_point", signed.contains(d) ? "1" : "0", "point_sign",
					String.valueOf(SIGN_POINT)));
		}
		int earned = 0;
		for (Map<String, Object> h : Backend.list(user, "point_history")) {
			earned += Math.max(0, Backend.toInt(String.valueOf(h.get("point"))));
		}
		return Backend.ok("point", String.valueOf(SIGN_POINT), "point_now", String.valueOf(Backend.points(user)),
				"point_his", String.valueOf(Math.max(earned, Backend.points(user))), "signs", rows);
	}

	@SuppressWarnings("unchecked")
	static Set<String> read(Map<String, Object> user) {
		return (Set<String>) user.computeIfAbsent("read_notices", k -> new HashSet<String>());
	}

	static int unread(Backend b, Map<String, Object> user) {
		int n = 0;
		for (Map<String, Object> m : b.seed.get("messages")) {
			n += read(user).contains(m.get("id_notice")) ? 0 : 1;
		}
		return n;
	}

	/** Whether version a is below b, comparing the dotted numbers; a missing a counts as older. */
	static boolean older(String a, String b) {
		if (a == null || a.isEmpty()) {
			return true;
		}
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Backend.toInt(x[i]) : 0, q = i < y.length ? Backend.toInt(y[i]) : 0;
			if (p != q) {
				return p < q;
			}
		}
		return false;
	}
}
