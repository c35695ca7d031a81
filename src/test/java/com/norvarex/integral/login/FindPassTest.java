/*
 * Drives the forgotten-password flow from start to finish: request an SMS code, reset the password
 * on FindPassActivity, then log in from the success screen. Each tap that reaches the backend is
 * wrapped the same way. The test reads backend.requests.size() first, then waits for one more
 * request, so the next assertion sees the server's answer. The mismatched-confirmation check is
 * asserted without any wait.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstActivity;
import com.norvarex.integral.view.member.FindPass3Activity;
import com.norvarex.integral.view.member.FindPassActivity;
import com.norvarex.integral.view.member.LoginActivity;

public class FindPassTest extends LoginSupport {
	@Test
	public void resetPasswordThenLogInKeepsTheNewSession() {
		Map<String, Object> u = member("13833330001", "old111", false);
		// A stale sid is stored first, so the final assertion proves that logging in replaced it
		// with the member's new one.
		NorvaRexApplication.editor.putString("sid", "s-stale").commit();
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_findpass);
		FindPassActivity find = next(login);
		assertEquals("找回密码", text(find, R.id.tv_title_name));

		type(find, R.id.et_find_phone, "13833330001");
		int before = backend.requests.size();
		click(find, R.id.btn_find_getcode);
		waitForRequests(before, 1);
		type(find, R.id.et_find_yanzhengma, backend.smsCodes.get("13833330001"));
		type(find, R.id.et_find_chushimima, "new222");
		// The confirmation differs from the new password, so creation is refused with a toast and
		// the stored password stays old111 until the retry below.
		type(find, R.id.et_find_querenmima, "new333");
		click(find, R.id.btn_find_chuangjian);
		assertEquals("两次密码输入不一致！", toast());

		type(find, R.id.et_find_querenmima, "new222");
		before = backend.requests.size();
		click(find, R.id.btn_find_chuangjian);
		waitForRequests(before, 1);
		FindPass3Activity done = next(find);
		// u is the map member got from backend.newUser, so the reset is checked on the member's
		// own record.
		assertEquals("new222", u.get("pass"));

		before = backend.requests.size();
		click(done, R.id.btn_success_login);
		waitForRequests(before, 1);
		FirstActivity first = next(done);
		// The member was made with complete false, so log-in lands on the profile-completion
		// screen and not on home.
		assertEquals("完善资料", text(first, R.id.tv_title_name));
		assertEquals(u.get("sid"), Utils.getSid());
	}
}
