/*
 * Logs in a complete member and taps the five bottom tabs in turn, checking the main screen's
 * fragments found by tag. It then presses back and confirms the exit.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.member.LoginActivity;

public class MainFlowTest extends LoginSupport {
	@Test
	public void eachTabShowsItsFragmentAndBackExits() {
		member("13855550001", "abc123", true);
		LoginActivity login = next(start(MainActivity.class));
		MainActivity main = logIn(login, "13855550001", "abc123");
		// the circle tab's red dot: news the member has not seen yet
		waitFor(() -> main.findViewById(R.id.iv_quanzihongdian).getVisibility() == View.VISIBLE);
		// tabs and tags are parallel arrays: the tab at index i shows the fragment tagged tags[i].
		int[] tabs = { R.id.btn_tab_home, R.id.btn_tab_zone, R.id.btn_tab_shopping_cart, R.id.btn_tab_know,
				R.id.btn_tab_memb };
		String[] tags = { "home", "zone", "shopping_cart", "know", "member" };
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			idleAwhile();
			// Only tabs up to i have been tapped, so only their fragments are looked up. All stay
			// added and only the current one is shown; for example, at i = 2 home and zone are
			// hidden while shopping_cart is visible.
			for (int j = 0; j <= i; j++) {
				Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
				assertTrue(tags[j], f.isAdded() && f.isHidden() == (i != j));
			}
		}

		// Back asks first; the positive button of that dialog finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleAwhile();
		assertTrue(main.isFinishing());
	}
}
