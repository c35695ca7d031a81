package com.norvarex.integral.login;

import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;

/** What the log-in tests share: members as the stand-in stores them, typing a log-in. */
abstract class LoginSupport extends AppTestSupport {
	/** A member; complete gives the profile (name, address, shop) that a log-in answers "0" for. */
	static Map<String, Object> member(String phone, String pass, boolean complete) {
		Map<String, Object> u = backend.newUser(phone, pass);
		if (complete) {
			u.put("name_user", "会员" + phone.substring(7));
			u.put("address", "杭州市文三路");
			u.put("id_shop", "1");
			u.put("name_shop", "西湖汽车维修店");
		}
		return u;
	}

	/** Types phone and password on the log-in screen, taps 登录 and returns the screen it opens. */
	static <T extends Activity> T logIn(Activity login, String phone, String pass) {
		int before = backend.requests.size();
		type(login, R.id.et_username, phone);
		type(login, R.id.et_password, pass);
		click(login, R.id.btn_login);
		waitForRequests(before, 1);
		return next(login);
	}

	/** Taps row pos of a list, as a user does. */
	static void pickRow(Activity a, int listId, int pos) {
		ListView lv = (ListView) a.findViewById(listId);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** Hands the result that from set back to the screen that started it for a result. */
	static void returnResult(Activity to, Activity from) {
		Intent started = from.getIntent();
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}
}
