package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's endpoints for the circle (news) tab and the discover tab: news with
 * collections and comments (discovery/news_*), the red packet (bare post, code 70021), the discover
 * red dots (flag_wheel), the welfare list (seed "welfare"), the lucky-draw wheels and their draw
 * pages (a draw records a prize in the member's "prizes", as wheel_prize_list lists them), and the
 * ranking pages (friends: the members this member recommended; area: members whose shop is in the
 * same area; points earned this week/month/season/year from "point_history"), all computed from the
 * store. Request offsets ("start") are item offsets, as these screens send them.
 */
class CircleApi {
	static final Random RANDOM = new Random();

	static void register(final Backend b) {
		// News feed: the member's collect state per row; the shown count feeds the circle tab's dot.
		b.userRoute("discovery/news_list", "7001", (u, form) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> all = b.seed.get("news");
			int from = Backend.toInt(form.get("start"));
			for (Map<String, Object> n : slice(all, from, form.get("len"))) {
				rows.add(whiff(u, n));
			}
			int seen = u.get("news_seen") == null ? 0 : ((Number) u.get("news_seen")).intValue();
			u.put("news_seen", Math.max(seen, from + rows.size()));
			return Backend.ok("whiffs", rows);
		});
		b.route("discovery/news_information", "7002", form -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			return n == null ? Backend.fail("1", "该内容不存在") : Backend.ok("url", b.pageUrl("news", "id_whiff", n.get("id_whiff")));
		});
		b.pages.put("news", q -> {
			Map<String, Object> n = b.find("news", "id_whiff", q.get("id_whiff"));
			return n == null ? html("该内容不存在", "") : html((String) n.get("name_whiff"), "<p>" + esc(n.get("time_pub")) + "</p><img src=\""
					+ b.imagePrefix() + n.get("thumbnail_whiff") + "\"/><p>" + esc(n.get("content")) + "</p>");
		});
		b.userRoute("discovery/news_collection_list", "7003", (u, form) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : slice(Backend.list(u, "collections"), Backend.toInt(form.get("start")), form.get("len"))) {
				Map<String, Object> n = b.find("news", "id_whiff", (String) c.get("id_whiff"));
				if (n != null) {
					rows.add(whiff(u, n));
				}
			}
			return Backend.ok("whiffs", rows);
		});
		b.userRoute("discovery/news_collection_add", "7004", (u, form) -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			if (n == null) {
				return Backend.fail("1", "该内容不存在");
			}
			if (collected(u, form.get("id_whiff")) != null) {
				return Backend.fail("1", "已收藏");
			}
			Backend.list(u, "collections").add(0, Backend.row("id_whiff", form.get("id_whiff")));
			n.put("num_collection", num(n.get("num_collection")) + 1);
			return Backend.ok("msg", "收藏成功");
		});
		b.userRoute("discovery/news_collection_cancel", "7005", (u, form) -> {
			Map<String, Object> c = collected(u, form.get("id_whiff"));
			if (c == null) {
				return Backend.fail("1", "未收藏");
			}
			Backend.list(u, "collections").remove(c);
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			n.put("num_collection", num(n.get("num_collection")) - 1);
			return Backend.ok("msg", "已取消收藏");
		});
		// Comments, newest first.
		b.userRoute("discovery/news_eval_list", "7006", (u, form) -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			if (n == null) {
				return Backend.fail("1", "该内容不存在");
			}
			return Backend.ok("comments", slice(Backend.list(n, "comments"), Backend.toInt(form.get("start")), form.get("len")));
		});
		b.userRoute("discovery/news_eval_submit", "7007", (u, form) -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			String content = form.get("content");
			if (n == null) {
				return Backend.fail("1", "该内容不存在");
			}
			if (content == null || content.trim().isEmpty()) {
				return Backend.fail("1", "评论内容不能为空");
			}
			Backend.list(n, "comments").add(0, Backend.row("id_comment", String.valueOf(b.ids.incrementAndGet()), "head",
					u.get("head"), "name_user", u.get("name_user"), "time_pub", now(), "content", content));
			return Backend.ok("msg", "评论成功");
		});
		b.route("discovery/news_share", "7008", form -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			if (n == null) {
				return Backend.fail("1", "该内容不存在");
			}
			return Backend.ok("url", b.pageUrl("news", "id_whiff", n.get("id_whiff")), "title", n.get("name_whiff"), "content",
					n.get("content"), "image", b.imagePrefix() + n.get("thumbnail_whiff"));
		});
		// Red packet (a type "1" row): its points, once per member. Posted to the bare base address.
		b.userRoute("", "70021", (u, form) -> {
			Map<String, Object> n = b.find("news", "id_whiff", form.get("id_whiff"));
			if (n == null || !"1".equals(n.get("type_whiff"))) {
				return Backend.fail("1", "该红包不存在");
			}
			List<Map<String, Object>> got = Backend.list(u, "hongbao");
			for (Map<String, Object> g : got) {
				if (g.get("id_whiff").equals(form.get("id_whiff"))) {
					return Backend.fail("1", "您已领取过该红包");
				}
			}
			int points = num(n.get("points"));
			got.add(Backend.row("id_whiff", form.get("id_whiff")));
			Backend.addPoints(u, points);
			HomeApi.history(u, points, "红包积分: " + n.get("name_whiff"));
			return Backend.ok("msg", "领取成功，获得" + points + "积分");
		});

		// Discover red dots: wheels the member has not drawn; activities the member has not opened.
		b.userRoute("discovery/flag_wheel", "20014", (u, form) -> {
			boolean wheel = false;
			for (Map<String, Object> w : b.seed.get("wheels")) {
				wheel |= drawOf(u, (String) w.get("id_wheel")) == null;
			}
			boolean news = false;
			for (Map<String, Object> a : b.seed.get("activities")) {
				news |= !Backend.list(u, "read_activities").contains(Backend.row("id_message", a.get("id_message")));
			}
			return Backend.ok("flag_choujiang", wheel ? "Y" : "N", "flag_zxhd", news ? "Y" : "N");
		});
		// Opening an activity marks it read (the activity detail itself is the home tab's route).
		final Backend.Route detail = b.paths.get("discovery/aw_news_information");
		if (detail != null) {
			b.route("discovery/aw_news_information", "70011", form -> {
				Map<String, Object> u = b.user(form);
				Map<String, Object> read = Backend.row("id_message", form.get("id_message"));
				if (u != null && !Backend.list(u, "read_activities").contains(read)) {
					Backend.list(u, "read_activities").add(read);
				}
				return detail.answer(form);
			});
		}
		b.route("discovery/welfare_news_list", "70010", form -> Backend.ok("messages",
				slice(b.seed.get("welfare"), Backend.toInt(form.get("start")), form.get("len"))));

		// Lucky draw: the wheels, and a wheel's draw page; loading the page draws once per member.
		b.userRoute("discovery/wheel_list", "70012", (u, form) -> Backend.ok("wheels",
				slice(b.seed.get("wheels"), Backend.toInt(form.get("start")), form.get("len"))));
		b.userRoute("discovery/wheel_web", "70013", (u, form) -> {
			Map<String, Object> w = b.find("wheels", "id_wheel", form.get("id_wheel"));
			return w == null ? Backend.fail("1", "该抽奖不存在") : Backend.ok("url", b.pageUrl("wheel", "id_wheel", w.get("id_wheel"),
					"id_user", u.get("id_user")));
		});
		b.pages.put("wheel", q -> {
			Map<String, Object> w = b.find("wheels", "id_wheel", q.get("id_wheel"));
			Map<String, Object> u = b.users.get(q.get("id_user"));
			if (w == null || u == null) {
				return html("幸运大抽奖", "<p>该抽奖不存在</p>");
			}
			Map<String, Object> draw = drawOf(u, (String) w.get("id_wheel"));
			if (draw != null) {
				return html((String) w.get("name_wheel"), "<p>您已参与过本次抽奖：" + esc(draw.get("name_prize")) + "</p>");
			}
			List<Map<String, Object>> prizes = b.seed.get("prizes");
			if (prizes == null || prizes.isEmpty()) {
				Backend.list(u, "draws").add(Backend.row("id_wheel", w.get("id_wheel"), "name_prize", "谢谢参与"));
				return html((String) w.get("name_wheel"), "<p>谢谢参与</p>");
			}
			Map<String, Object> p = prizes.get(RANDOM.nextInt(prizes.size()));
			Backend.list(u, "draws").add(Backend.row("id_wheel", w.get("id_wheel"), "name_prize", p.get("name_prize")));
			Backend.list(u, "prizes").add(Backend.row("id_wheel_w", String.valueOf(b.ids.incrementAndGet()), "id_wheel",
					w.get("id_wheel"), "id_prize", p.get("id_prize"), "name_prize", p.get("name_prize"), "url", p.get("url"),
					"flag_exchange", "N", "time_win", now()));
			return html((String) w.get("name_wheel"), "<p>恭喜您抽中：" + esc(p.get("name_prize")) + "</p>");
		});

		// Rankings, each a page.
		b.userRoute("discovery/friend_list_page", "70017", (u, form) -> Backend.ok("url",
				b.pageUrl("friend_ranking", "id_user", u.get("id_user"))));
		b.pages.put("friend_ranking", q -> {
			Map<String, Object> u = b.users.get(q.get("id_user"));
			List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
			if (u != null) {
				friends.add(u);
				for (Map<String, Object> r : Backend.list(u, "recommends")) {
					Map<String, Object> f = b.userByPhone(String.valueOf(r.get("phone")));
					if (f != null && !friends.contains(f)) {
						friends.add(f);
					}
				}
			}
			return html("好友排名", table(u, friends, null));
		});
		b.userRoute("discovery/area_ranking_page", "70018", (u, form) -> {
			List<Map<String, Object>> area = sameArea(b, u);
			return Backend.ok("url", b.pageUrl("area_ranking", "id_user", u.get("id_user")), "title", "区域排名", "content",
					"我在本区域积分排名第" + rank(u, area, null) + "名", "image", b.imagePrefix() + "area_ranking.png");
		});
		b.pages.put("area_ranking", q -> {
			Map<String, Object> u = b.users.get(q.get("id_user"));
			return html("区域排名", u == null ? "" : table(u, sameArea(b, u), null));
		});
		b.userRoute("personal/personal_ranking_page", "4000", (u, form) -> Backend.ok("ranking_url",
				b.pageUrl("point_ranking", "type", form.get("type"), "id_user", u.get("id_user"))));
		b.pages.put("point_ranking", q -> {
			String[] titles = { "年榜", "季榜", "月榜", "周榜" };
			int type = Math.min(3, Math.max(0, Backend.toInt(q.get("type"))));
			return html("积分排行榜 " + titles[type], table(b.users.get(q.get("id_user")), new ArrayList<Map<String, Object>>(
					b.users.values()), since(type)));
		});
	}

	/** Points earned from the member's history lines since the date, or all points when null. */
	static int points(Map<String, Object> u, String since) {
		if (since == null) {
			return Backend.points(u);
		}
		int sum = 0;
		for (Map<String, Object> h : Backend.list(u, HISTORY)) {
			if (String.valueOf(h.get("time_his")).compareTo(since) >= 0) {
				sum += num(h.get("point"));
			}
		}
		return sum;
	}

	/** The member's points history (the home tab's routes add lines {time_his, point, remark_his}). */
	static final String HISTORY = "point_history";

	/** First day of this year (0), season (1), month (2) or week (3), as yyyy-MM-dd. */
	static String since(int type) {
		Calendar c = Calendar.getInstance();
		if (type == 3) {
			c.setFirstDayOfWeek(Calendar.MONDAY);
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		} else {
			c.set(Calendar.DAY_OF_MONTH, 1);
			if (type == 1) {
				c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
			} else if (type == 0) {
				c.set(Calendar.MONTH, 0);
			}
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static List<Map<String, Object>> sameArea(Backend b, Map<String, Object> u) {
		Map<String, Object> shop = b.find("shops", "id_shop", String.valueOf(u.get("id_shop")));
		List<Map<String, Object>> area = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : b.users.values()) {
			Map<String, Object> s = b.find("shops", "id_shop", String.valueOf(f.get("id_shop")));
			if (f == u || shop != null && s != null && shop.get("id_area").equals(s.get("id_area"))) {
				area.add(f);
			}
		}
		return area;
	}

	/** The members by points (since the date), highest first. */
	static List<Map<String, Object>> sorted(List<Map<String, Object>> members, final String since) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(members);
		l.sort((x, y) -> points(y, since) - points(x, since));
		return l;
	}

	static int rank(Map<String, Object> u, List<Map<String, Object>> members, String since) {
		return sorted(members, since).indexOf(u) + 1;
	}

	static String table(Map<String, Object> u, List<Map<String, Object>> members, String since) {
		StringBuilder sb = new StringBuilder("<table><tr><th>名次</th><th>会员</th><th>积分</th></tr>");
		int i = 0;
		for (Map<String, Object> m : sorted(members, since)) {
			sb.append(m == u ? "<tr class=\"me\">" : "<tr>").append("<td>").append(++i).append("</td><td>")
					.append(esc(m.get("name_user"))).append("</td><td>").append(points(m, since)).append("</td></tr>");
		}
		return sb.append("</table>").toString();
	}

	/** A WhiffsObj row of a news item for the member. */
	static Map<String, Object> whiff(Map<String, Object> u, Map<String, Object> n) {
		return Backend.row("id_whiff", n.get("id_whiff"), "name_whiff", n.get("name_whiff"), "content", n.get("content"),
				"time_pub", n.get("time_pub"), "thumbnail_whiff", n.get("thumbnail_whiff"), "num_collection",
				String.valueOf(num(n.get("num_collection"))), "num_comments", String.valueOf(Backend.list(n, "comments").size()),
				"is_collection", collected(u, (String) n.get("id_whiff")) != null ? "Y" : "N", "type_whiff", n.get("type_whiff"));
	}

	static Map<String, Object> collected(Map<String, Object> u, String id) {
		for (Map<String, Object> c : Backend.list(u, "collections")) {
			if (c.get("id_whiff").equals(id)) {
				return c;
			}
		}
		return null;
	}

	static Map<String, Object> drawOf(Map<String, Object> u, String idWheel) {
		for (Map<String, Object> d : Backend.list(u, "draws")) {
			if (d.get("id_wheel").equals(idWheel)) {
				return d;
			}
		}
		return null;
	}

	/** Rows from item offset from, len of them. */
	static <T> List<T> slice(List<T> all, int from, String len) {
		int n = Backend.toInt(len);
		from = Math.max(0, from);
		return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + n, all.size())));
	}

	static int num(Object o) {
		return o instanceof Number ? ((Number) o).intValue() : Backend.toInt(String.valueOf(o));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>"
				+ body + "</body></html>";
	}
}
