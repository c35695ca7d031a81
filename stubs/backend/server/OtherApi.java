package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the interaction centre and the performance history (see Backend). */
class OtherApi {
	/** Owner of what members who are not logged in (id_user "0") send. */
	static final Map<String, Object> GUEST = new LinkedHashMap<String, Object>();

	static void register(Backend b) {
		// Interaction centre (bare BASEIP, code 1009): an order request (flag_type "0"), a suggestion
		// ("1") or competitor feedback ("2") becomes a row of the member's "feedback" list, with the
		// keys of OrderObj (which feedback_list hands out) and its flag_type.
		b.route("#1009", "1009", form -> {
			String flag = form.get("flag_type");
			if (!"0".equals(flag) && !"1".equals(flag) && !"2".equals(flag)) {
				return Backend.fail("1", "提交类型有误");
			}
			Map<String, Object> owner = GUEST;
			if (!"0".equals(form.get("id_user"))) {
				owner = b.user(form);
				if (owner == null) {
					return Backend.fail("10", "登录已过期, 请重新登录");
				}
			}
			String id = String.valueOf(b.ids.incrementAndGet());
			String image = b.keep("feedback_" + id + ".jpg", str(form.get("image")));
			Backend.list(owner, "feedback").add(0, Backend.row("id_order", id,
					"time_submit", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "image", image,
					"name", str(form.get("name_jhzx")), "num", str(form.get("num_jhzx")),
					"content", str(form.get("content_jhzx")), "reply_order", "", "flag_type", flag));
			return Backend.fail("0", "提交成功");
		});
		// Performance history (bare BASEIP, code 6006): the member's "achievements" rows (keys of
		// YeJiObj) whose time_his falls in the range, newest first, start being a row offset. An empty
		// start means 30 days back, an empty end today.
		b.userRoute("#6006", "6006", (user, form) -> {
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			String start = str(form.get("time_start")).trim();
			String end = str(form.get("time_end")).trim();
			if (end.isEmpty()) {
				end = day.format(new Date());
			}
			if (start.isEmpty()) {
				start = day.format(new Date(day.parse(end).getTime() - 30L * 24 * 3600 * 1000));
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : Backend.list(user, "achievements")) {
				String d = String.valueOf(r.get("time_his")).substring(0, 10);
				if (d.compareTo(start) >= 0 && d.compareTo(end) <= 0) {
					rows.add(r);
				}
			}
			rows.sort((x, y) -> String.valueOf(y.get("time_his")).compareTo(String.valueOf(x.get("time_his"))));
			int from = Math.min(Math.max(0, Backend.toInt(form.get("start"))), rows.size());
			int to = Math.min(from + Math.max(0, Backend.toInt(form.get("len"))), rows.size());
			return Backend.ok("time_start", start + " 00:00:00", "time_end", end + " 23:59:59",
					"achievements_list", new ArrayList<Map<String, Object>>(rows.subList(from, to)));
		});
	}

	static String str(String s) {
		return s == null ? "" : s;
	}
}
