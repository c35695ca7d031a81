package com.norvarex.integral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.webService.UrlCtnt;

import server.Backend;

/**
 * Shared set-up for the app's tests: one backend stand-in for the run, the app pointed at it, and
 * helpers that do what the host (Android) does: run the main looper, start the activity an intent
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected static Backend backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (backend == null) {
			backend = Backend.start();
		}
	}

	@Before
	public void pointAppAtBackend() throws Exception {
		UrlCtnt.BASEIP = backend.base;
		NorvaRexApplication.qian_zhui = backend.imagePrefix();
		NorvaRexApplication.isLogin = false;
		java.lang.reflect.Field last = com.norvarex.integral.tools.Utils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/** Runs the main looper until cond holds (loopj answers arrive there), at most 10 s. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not met in 10 s");
	}

	/** Waits until the backend has answered n more requests than before, then idles. */
	protected static void waitForRequests(int before, int n) {
		waitFor(() -> backend.requests.size() >= before + n);
		idleAwhile();
	}

	/** Idles the main looper for a short while so answers already sent are handled. */
	protected static void idleAwhile() {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Points the app at a closed loopback port, so its requests fail; UrlCtnt.BASEIP = backend.base undoes it. */
	protected static void unreachable() {
		UrlCtnt.BASEIP = "http://127.0.0.1:1/";
	}

	/** An XListView footer's text: "正在加载..." while a load-more runs, "查看更多" when it stopped. */
	protected static String footer(ListView lv) {
		return ((TextView) ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0)).getText().toString();
	}

	/** A user's tap on an XListView's "查看更多" footer. */
	protected static void loadMore(ListView lv) {
		((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0).performClick();
	}

	/**
	 * A load-more tap while the app points at a closed port (a lost network); waits until the footer
	 * says "查看更多" again (the list stopped loading), then points the app back at the stand-in.
	 */
	protected static void failedLoadMore(ListView lv) {
		unreachable();
		loadMore(lv);
		waitFor(() -> "查看更多".equals(footer(lv)));
		UrlCtnt.BASEIP = backend.base;
	}

	/** A failed load-more, then another; returns the row offset ("start") that the second one asks for. */
	protected static String loadMoreAfterAFailedOne(ListView lv) {
		failedLoadMore(lv);
		int before = backend.requests.size();
		loadMore(lv);
		waitForRequests(before, 1);
		return backend.forms.get(backend.forms.size() - 1).get("start");
	}

	/** A member with a complete profile and an open session, stored as a log-in stores it. */
	protected static Map<String, Object> loggedIn(String phone) {
		Map<String, Object> user = backend.userByPhone(phone);
		if (user == null) {
			user = backend.newUser(phone, "123456");
			user.put("name_user", "测试" + phone.substring(7));
			user.put("address", "测试地址");
		}
		String sid = backend.newSession(user);
		NorvaRexApplication.isLogin = true;
		NorvaRexApplication.id_user = (String) user.get("id_user");
		NorvaRexApplication.sid = sid;
		NorvaRexApplication.editor.putBoolean("islogin", true).putString("iduser", (String) user.get("id_user"))
				.putString("sid", sid).putString("phone", phone).putString("pass", (String) user.get("pass"))
				.putString("username", (String) user.get("name_user")).commit();
		return user;
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClassName("com.norvarex.integral", cls.getName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that from asked for last, as the host would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
