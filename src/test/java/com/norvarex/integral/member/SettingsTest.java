/*
 * Drives the settings screen under Robolectric, logging in a different number at the start of each
 * test. One test follows each settings row to the screen or intent it opens. A second follows the
 * update check from its waiting dialog to the package install intent. A third follows log-out
 * through its dialog to the login screen and the stored login flag.
 */
package com.norvarex.integral.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.view.member.FindPassActivity;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.SafeCenterActivity;
import com.norvarex.integral.view.settings.AboutActivity;
import com.norvarex.integral.view.settings.SettingsActivity;

/** Settings: help, about, update, hotline, security centre, log out. */
public class SettingsTest extends MemberSupport {

	/**
	 * Returns the class name of the next activity that a started; Robolectric's
	 * getNextStartedActivity removes that intent from the queue, so each call sees the start after
	 * the last one read.
	 */
	private static String started(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsRowsOpenTheirScreens() {
		loggedIn("13800007131");
		SettingsActivity settings = start(SettingsActivity.class);
		click(settings, R.id.rl_help);
		assertEquals("帮助", text(next(settings), R.id.tv_title_name));
		click(settings, R.id.rl_about);
		AboutActivity about = next(settings);
		assertEquals("版本号: 1.0", text(about, R.id.tv_version));

		click(settings, R.id.rl_phone);
		// In the hotline dialog, the negative button places the call, so the next started intent
		// is an ACTION_CALL with a tel: URI.
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		Intent call = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());

		// The security centre is reached through the ly_recevice_message row, and its two rows
		// lead to password recovery and the help centre.
		click(settings, R.id.ly_recevice_message);
		SafeCenterActivity safe = next(settings);
		click(safe, R.id.rela_intent1);
		assertEquals(FindPassActivity.class.getName(), started(safe));
		click(safe, R.id.rela_intent2);
		assertEquals("帮助中心", text(next(safe), R.id.tv_title_name));
	}

	@Test
	public void updateIsOfferedAndDownloaded() {
		loggedIn("13800007133");
		SettingsActivity settings = start(SettingsActivity.class);
		click(settings, R.id.rl_check_update);
		// The check shows a ProgressDialog first, so waiting until the latest dialog is no longer
		// one means the offer dialog has replaced it.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
		// below still reads it once the download has started it.
		waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());
	}

	@Test
	public void logOut() {
		loggedIn("13800007132");
		SettingsActivity settings = start(SettingsActivity.class);
		click(settings, R.id.btn_exit);
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		// The exit button's label only turns into the login text once log-out has run, so this
		// wait also orders the next two asserts after it.
		waitFor(() -> "登录".equals(text(settings, R.id.btn_exit)));
		assertEquals(LoginActivity.class.getName(), started(settings));
		// The default is true, so this passes only if "islogin" was actually stored as false.
		assertFalse(NorvaRexApplication.sp.getBoolean("islogin", true));
	}
}
