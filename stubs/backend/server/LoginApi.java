package server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for start, log-in, registration, password reset and the
 * first-login profile: login/*, the area and shop lists, the avatar upload and the circle tab's red
 * dot. The profile is complete once name_user, address and id_shop are set; until then a log-in
 * answers "6". SMS codes "sent" are kept in b.smsCodes by phone.
 */
class LoginApi {
	static void register(final Backend b) {
		b.route("login/login_normal", "1002", form -> {
			Map<String, Object> u = b.userByPhone(form.get("phone"));
			if (u == null) {
				return Backend.fail("1", "该手机号未注册");
			}
			if (!u.get("pass").equals(form.get("pass"))) {
				return Backend.fail("2", "密码错误");
			}
			b.newSession(u);
			boolean complete = !"".equals(u.get("name_user")) && !"".equals(u.get("address"))
					&& !"".equals(u.get("id_shop"));
			Map<String, Object> m = complete ? Backend.ok() : Backend.fail("6", "请完善资料");
			if (complete) {
				m.put("msg", "登录成功");
			}
			for (String k : new String[] { "sid", "id_user", "name_user", "head", "phone", "id_position", "id_shop",
					"name_shop", "address" }) {
				m.put(k, u.get(k));
			}
			Map<String, Object> shop = b.find("shops", "id_shop", (String) u.get("id_shop"));
			List<String> names = areaNames(b, shop == null ? "" : (String) shop.get("id_area"));
			m.put("name_province", names.size() > 0 ? names.get(0) : "");
			m.put("name_city", names.size() > 1 ? names.get(1) : "");
			m.put("name_county", names.size() > 2 ? names.get(2) : "");
			m.put("id_area", shop == null ? "" : shop.get("id_area"));
			m.put("area_shop", String.join("-", names));
			return m;
		});
		b.userRoute("login/login_auto", "1001", (u, form) -> Backend.ok("id_user", u.get("id_user"), "name_user",
				u.get("name_user"), "is_update", "N"));
		b.userRoute("login/login_exit", "1000", (u, form) -> {
			u.remove("sid");
			Map<String, Object> m = Backend.ok();
			m.put("msg", "退出成功");
			return m;
		});
		b.route("login/login_page", "10014", form -> Backend.ok("content", "注册会员, 扫码即得积分, 积分可兑换礼品",
				"content1", "已有" + b.users.size() + "位会员加入"));
		b.route("login/get_vcode_register", "10031", form -> {
			if (!sign(form).equals(form.get("sign"))) {
				return Backend.fail("1", "签名错误");
			}
			if (b.userByPhone(form.get("phone")) != null) {
				return Backend.fail("1", "该手机号已注册");
			}
			return sendCode(b, form.get("phone"));
		});
		b.route("login/check_vcode_register", "10011", form -> {
			String phone = form.get("phone");
			if (!form.get("vcode").equals(b.smsCodes.get(phone))) {
				return Backend.fail("1", "验证码错误");
			}
			if (b.userByPhone(phone) != null) {
				return Backend.fail("1", "该手机号已注册");
			}
			b.smsCodes.remove(phone);
			b.newUser(phone, form.get("pass"));
			Map<String, Object> m = Backend.ok();
			m.put("msg", "注册成功");
			return m;
		});
		b.route("login/get_vcode_find_password", "10032", form -> {
			if (!sign(form).equals(form.get("sign"))) {
				return Backend.fail("1", "签名错误");
			}
			if (b.userByPhone(form.get("phone")) == null) {
				return Backend.fail("1", "该手机号未注册");
			}
			return sendCode(b, form.get("phone"));
		});
		b.route("login/check_vcode_find_password", "10012", form -> {
			Map<String, Object> u = b.userByPhone(form.get("phone"));
			if (u == null || !form.get("vcode").equals(b.smsCodes.get(form.get("phone")))) {
				return Backend.fail("1", "验证码错误");
			}
			b.smsCodes.remove(form.get("phone"));
			u.put("pass", form.get("pass"));
			Map<String, Object> m = Backend.ok();
			m.put("msg", "密码修改成功");
			return m;
		});
		b.userRoute("login/perfect_information", "10013", (u, form) -> {
			Map<String, Object> shop = b.find("shops", "id_shop", String.valueOf(form.get("id_shop")));
			if (shop == null) {
				return Backend.fail("1", "请选择维修店");
			}
			u.put("name_user", form.get("name_user"));
			u.put("address", form.get("address"));
			u.put("id_position", form.get("id_position"));
			u.put("id_shop", shop.get("id_shop"));
			u.put("name_shop", shop.get("name_shop"));
			Map<String, Object> m = Backend.ok();
			m.put("msg", "资料已完善");
			return m;
		});
		b.userRoute("personal/personal_head_submit", "3008", (u, form) -> {
			if (form.get("head") == null || form.get("head").isEmpty()) {
				return Backend.fail("1", "请选择头像");
			}
			u.put("head", b.keep("head_" + u.get("id_user") + "_" + b.ids.incrementAndGet() + ".jpg", form.get("head")));
			return Backend.ok("head", u.get("head"));
		});
		b.route("bill/area_list", "5002", form -> {
			List<Map<String, Object>> areas = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : b.seed.get("areas")) {
				if (a.get("id_parent").equals(form.get("id_area"))) {
					areas.add(Backend.row("id_area", a.get("id_area"), "name_area", a.get("name_area")));
				}
			}
			return Backend.ok("areas", areas);
		});
		b.route("bill/shop_list", "5003", form -> {
			List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> s : b.seed.get("shops")) {
				if (s.get("id_area").equals(form.get("id_area"))) {
					shops.add(Backend.row("id_shop", s.get("id_shop"), "name_shop", s.get("name_shop")));
				}
			}
			return Backend.ok("shops", shops);
		});
		// The circle tab's red dot: news the member has not yet seen (news_seen, the count of news the
		// member's circle list has shown). A visitor without an id gets no dot.
		b.route("discovery/flag_click_whiff", "20013", form -> {
			String id = form.get("id_user");
			if (id == null || id.isEmpty()) {
				return Backend.ok("flag_quanzhi", "N");
			}
			Map<String, Object> u = b.user(form);
			if (u == null) {
				return Backend.fail("10", "登录已过期, 请重新登录");
			}
			Object seen = u.get("news_seen");
			int n = seen == null ? 0 : ((Number) seen).intValue();
			return Backend.ok("flag_quanzhi", b.seed.get("news").size() > n ? "Y" : "N");
		});
	}

	/** Province, city and county names of a county id, from the seed areas. */
	static List<String> areaNames(Backend b, String idArea) {
		List<String> names = new ArrayList<String>();
		Map<String, Object> a = b.find("areas", "id_area", idArea);
		while (a != null) {
			names.add(0, (String) a.get("name_area"));
			a = b.find("areas", "id_area", (String) a.get("id_parent"));
		}
		return names;
	}

	static Map<String, Object> sendCode(Backend b, String phone) {
		String code = String.valueOf(100000 + b.ids.incrementAndGet() * 7919 % 900000);
		b.smsCodes.put(phone, code);
		Map<String, Object> m = Backend.ok();
		m.put("msg", "验证码已发送");
		return m;
	}

	/** The sign the app makes: MD5 of "id_equipment=..&phone=..&key=..", upper case hex. */
	static String sign(Map<String, String> form) throws Exception {
		String s = "id_equipment=" + form.get("id_equipment") + "&phone=" + form.get("phone") + "&key=YOUR_SIGN_KEY";
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		return String.format("%032X", new BigInteger(1, d));
	}
}
