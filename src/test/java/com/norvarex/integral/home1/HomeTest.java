package com.norvarex.integral.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.view.member.LoginActivity;

/** The home tab: the page from bill/home_page, the tiles, the update check. */
public class HomeTest extends AppTestSupport {

	@Test
	public void homePageShowsOneCarouselAcrossRestarts() {
		loggedIn("13911200001");
		Intent intent = new Intent();
		intent.setClassName("com.norvarex.integral", MainActivity.class.getName());
		// Keeps the ActivityController so the same activity can be paused, stopped and restarted
		// below.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
		ViewGroup gallery = (ViewGroup) c.get().findViewById(R.id.home_gallery);
		waitFor(() -> gallery.getChildCount() == 1);
		// The gallery holds one child, and that child holds three.
		assertEquals(3, ((ViewGroup) gallery.getChildAt(0)).getChildCount());
		// not signed today: the sign-in tile calls the member
		ImageView sign = (ImageView) c.get().findViewById(R.id.iv_linear1_1);
		// The tile's drawable is checked through the resource it was created from.
		assertEquals(R.drawable.home_mrqd2, shadowOf(sign.getDrawable()).getCreatedFromResId());
		int before = backend.requests.size();
		// A restart reloads bill/home_page, and the gallery must still hold one child afterwards.
		c.pause().stop().restart().start().resume();
		// An index at or after before means a home_page request arrived after the restart.
		waitFor(() -> backend.requests.lastIndexOf("bill/home_page") >= before);
		idleAwhile();
		assertEquals(1, gallery.getChildCount());
	}

	@Test
	public void loggedOutTileOpensOnlyLogin() {
		loggedIn("13911200002");
		MainActivity main = start(MainActivity.class);
		// The login flag is cleared after start, in memory and in preferences, so the tap sees a
		// logged-out member.
		NorvaRexApplication.isLogin = false;
		NorvaRexApplication.editor.putBoolean("islogin", false).commit();
		shadowOf(main).clearNextStartedActivities();
		click(main, R.id.iv_linear1_1);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A second read returns null, which shows that exactly one activity was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void updateOfferedDownloadsApkAndStartsInstall() throws Exception {
		loggedIn("13911200003");
		MainActivity main = start(MainActivity.class);
		AlertDialog[] update = new AlertDialog[1];
		// The lambda cannot assign a local variable, so it stores the found dialog in a
		// one-element array.
		waitFor(() -> (update[0] = dialog("发现新版本!")) != null);
		update[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file at the install intent's data path must hold exactly the bytes the backend
		// serves for the apk.
		assertEquals("PK-apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		// a file: URI may leave the app, and permissions come with the install, only below SDK 24
		assertEquals(22, main.getApplicationInfo().targetSdkVersion);
	}

	private static AlertDialog dialog(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a null title into "null", so the comparison never throws.
			if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}
}
