/*
 * Checks how a stored session is handled at start and at log-out, each test starting from
 * loggedIn(phone). MainActivity either auto-logs in with the stored sid, or falls back to the
 * log-in screen when the backend has issued a newer sid. The settings exit button logs out on the
 * server and on the device.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.settings.SettingsActivity;

public class SessionTest extends LoginSupport {
	@Test
	public void storedSessionStaysLoggedIn() {
		loggedIn("13866660001");
		MainActivity main = start(MainActivity.class);
		// The auto log-in request is awaited by its path, then the queue is idled so its answer is
		// handled before the checks.
		waitFor(() -> backend.requests.contains("login/login_auto"));
		idleAwhile();
		assertTrue(Utils.isLogin());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isAdded());
	}

	@Test
	public void expiredSessionGoesBackToLogIn() {
		Map<String, Object> u = loggedIn("13866660002");
		backend.newSession(u); // logged in elsewhere: the stored sid is no longer the user's
		MainActivity main = start(MainActivity.class);
		// The rejected sid logs the member out, clears the stored sid to an empty string and opens
		// LoginActivity.
		waitFor(() -> !Utils.isLogin());
		idleAwhile();
		assertTrue(next(main) instanceof LoginActivity);
		assertEquals("", Utils.getSid());
	}

	@Test
	public void settingsExitLogsOut() {
		Map<String, Object> u = loggedIn("13866660003");
		SettingsActivity settings = start(SettingsActivity.class);
		click(settings, R.id.btn_exit);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		int before = backend.requests.size();
		// The negative button confirms exit here. One request follows, after which the backend's
		// sid for the member is null.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForRequests(before, 1);
		assertNull(u.get("sid"));
		assertFalse(Utils.isLogin());
		assertTrue(next(settings) instanceof LoginActivity);
	}
}
