/*
 * Covers registration by mobile: the agreement page, requesting an SMS code, a wrong then a right
 * code, and logging in from RegSuccessActivity. The second test starts RegSuccessActivity
 * directly, with the phone in preferences and the password in the pass extra. It checks that a
 * complete member goes home and that the stored phone is kept.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstActivity;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.MobileRegActivity;
import com.norvarex.integral.view.member.RegActivity;
import com.norvarex.integral.view.member.RegSuccessActivity;

public class RegisterTest extends LoginSupport {
	@Test
	public void registerThenLogInOpensTheProfile() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_quickreg);
		MobileRegActivity reg = next(login);
		// The test waits until tv_reg_text1 has text before tapping the agreement link.
		waitFor(() -> text(reg, R.id.tv_reg_text1).length() > 0);
		click(reg, R.id.tv_reg_zhucexieyi);
		RegActivity agreement = next(reg);
		assertTrue(text(agreement, R.id.tv_reginfo).startsWith("注册协议"));

		type(reg, R.id.et_reg_phone, "13822220001");
		int before = backend.requests.size();
		click(reg, R.id.btn_getcode);
		// The code sent is read from backend.smsCodes after its request, and the get-code button
		// is disabled once sending has happened.
		waitForRequests(before, 1);
		String code = backend.smsCodes.get("13822220001");
		assertNotNull(code);
		assertFalse(reg.findViewById(R.id.btn_getcode).isEnabled());

		// A code other than the one sent makes the server answer 验证码错误, and registration stays on
		// this screen.
		type(reg, R.id.et_reg_yanzhengma, "000000");
		type(reg, R.id.et_reg_chushimima, "abc123");
		type(reg, R.id.et_reg_querenmima, "abc123");
		before = backend.requests.size();
		click(reg, R.id.btn_reg_chuangjian);
		waitForRequests(before, 1);
		assertEquals("验证码错误", toast());

		type(reg, R.id.et_reg_yanzhengma, code);
		before = backend.requests.size();
		click(reg, R.id.btn_reg_chuangjian);
		waitForRequests(before, 1);
		RegSuccessActivity done = next(reg);
		// Right after registering, Utils has no password stored.
		assertNull(Utils.getPass());

		before = backend.requests.size();
		click(done, R.id.btn_success_login);
		waitForRequests(before, 1);
		// The new member has no profile, so the success screen's log-in opens FirstActivity and
		// stores phone and sid.
		FirstActivity first = next(done);
		assertEquals("完善资料", text(first, R.id.tv_title_name));
		assertEquals("13822220001", Utils.getPhone());
		assertEquals(backend.userByPhone("13822220001").get("sid"), Utils.getSid());
	}

	@Test
	public void regSuccessKeepsThePhoneNotTheName() {
		member("13822220002", "abc123", true);
		// as MobileRegActivity leaves them after CreateUser
		NorvaRexApplication.editor.putString("phone", "13822220002").commit();
		// The password arrives in the pass extra, and the phone comes from preferences set just
		// above.
		RegSuccessActivity done = start(RegSuccessActivity.class, new Intent().putExtra("pass", "abc123"));
		int before = backend.requests.size();
		click(done, R.id.btn_success_login);
		waitForRequests(before, 1);
		MainActivity main = next(done);
		assertEquals(1, main.getIntent().getIntExtra("gototab", -1));
		assertEquals("13822220002", Utils.getPhone());
	}
}
