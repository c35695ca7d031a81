package com.norvarex.integral.zone;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvarex.integral.AppTestSupport;

/** What the mall's tests share: list rows, the host's back-and-forth, answers of the dialogs, set-up through the stand-in. */
abstract class ZoneTestSupport extends AppTestSupport {

	/** The list's own rows (without the pull header and footer). */
	static ListAdapter rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static int count(ListView lv) {
		return lv.getAdapter() == null ? 0 : rows(lv).getCount();
	}

	/** Row i as the list shows it (i counts the list's own rows). */
	static View row(ListView lv, int i) {
		return rows(lv).getView(i, null, lv);
	}

	/** Taps row i (i counts the list's own rows; the pull header, if any, comes first). */
	static void tapRow(ListView lv, int i) {
		int pos = i + (lv.getAdapter() instanceof HeaderViewListAdapter ? lv.getHeaderViewsCount() : 0);
		lv.performItemClick(row(lv, i), pos, pos);
	}

	/** Presses a button of the dialog on screen. */
	static void answer(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(d);
		d.getButton(which).performClick();
	}

	/** Starts the activity that from asked for last, keeping its controller to bring it back later. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The screen goes under another one. */
	static void leave(ActivityController<?> c) {
		c.pause().stop();
	}

	/** The screen on top finished: this one shows again. */
	static void comeBack(ActivityController<?> c) {
		c.restart().resume();
	}

	/** Utils.Many() drops a click within 2 s of the last: a user's next tap comes later. */
	static void later() {
		try {
			java.lang.reflect.Field last = com.norvarex.integral.tools.Utils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls a member's endpoint of the stand-in directly (set-up: what another screen did before). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> call(Map<String, Object> user, String path, String... kv) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("id_user", (String) user.get("id_user"));
		form.put("sid", (String) user.get("sid"));
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.put(kv[i], kv[i + 1]);
		}
		return (Map<String, Object>) backend.paths.get(path).answer(form);
	}

	static void addAddress(Map<String, Object> user, String name, String phone, String addr) throws Exception {
		call(user, "bill/addr_submit", "name_addr", name, "phone_addr", phone, "addr", addr, "id_addr", "", "flag_default", "1");
	}
}
