/*
 * Checks log-in from the log-in screen. A fresh MainActivity opens it. Correct credentials for a
 * complete member lead home and store phone, password and sid in Utils. A short phone or a wrong
 * password keeps the member logged out.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;

public class LoginTest extends LoginSupport {
	@Test
	public void freshStartShowsLogInThenHome() {
		// complete is true, so the profile is set and log-in goes to MainActivity on tab 1, not to
		// the profile screen.
		member("13811110001", "abc123", true);
		MainActivity start = start(MainActivity.class);
		LoginActivity login = next(start);
		assertEquals("登录", text(login, R.id.tv_title_name));

		MainActivity main = logIn(login, "13811110001", "abc123");
		assertEquals(1, main.getIntent().getIntExtra("gototab", -1));
		assertTrue(Utils.isLogin());
		assertEquals("13811110001", Utils.getPhone());
		assertEquals("abc123", Utils.getPass());
		assertEquals(backend.userByPhone("13811110001").get("sid"), Utils.getSid());
	}

	@Test
	public void wrongPasswordShowsTheMessage() {
		member("13811110002", "abc123", true);
		LoginActivity login = start(LoginActivity.class);
		// A seven-digit phone is refused with a toast, and no request is awaited.
		type(login, R.id.et_username, "1381111");
		type(login, R.id.et_password, "abc123");
		click(login, R.id.btn_login);
		assertEquals("请输入正确的手机号！", toast());

		// A well-formed phone with the wrong password reaches the server; the answer's message is
		// toasted and no screen is started.
		int before = backend.requests.size();
		type(login, R.id.et_username, "13811110002");
		type(login, R.id.et_password, "abc999");
		click(login, R.id.btn_login);
		waitForRequests(before, 1);
		assertEquals("密码错误", toast());
		assertFalse(Utils.isLogin());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
