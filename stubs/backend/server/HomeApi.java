package server;

/** The backend stand-in's endpoints for one part of the app (see Backend). */
class HomeApi {
	static void register(Backend b) {
		registerHome1(b);
		registerHome2(b);
	}

	/** Home page, update check, scan for points, daily sign-in, messages, share, my QR card. */
	static void registerHome1(Backend b) {
	}

	/** Notices, tasks, points, recommend, games, forum, market feedback. */
	static void registerHome2(Backend b) {
		// Lists and pages of this part; start is a row offset, as the app sends it.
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
}
