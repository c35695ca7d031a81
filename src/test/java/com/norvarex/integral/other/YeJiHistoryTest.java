/*
 * Seeds dated performance rows for the member and checks the history screen. It starts with a
 * 30-day range and pages five rows at a time. A wider range brings in older rows. A reversed range
 * is refused without a request.
 */
package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.YeJiHistoryActivity;

import server.Backend;

/** The performance history in a date range, a page at a time. */
public class YeJiHistoryTest extends OtherTestSupport {
	/**
	 * Formats the day part, which is compared with the date labels and used to build each row's
	 * time.
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Adds one row for each n, dated n days ago at 10:00 with achievement 10 × n; for example, n =
	 * 3 gives "30" three days ago.
	 */
	private static void achievements(Map<String, Object> user, int... daysBack) {
		List<Map<String, Object>> l = Backend.list(user, "achievements");
		for (int n : daysBack) {
			l.add(Backend.row("flag_type", "扫码", "time_his", DAY.format(daysFromToday(-n).getTime()) + " 10:00:00",
					"achievement", String.valueOf(10 * n), "name_user", user.get("name_user")));
		}
	}

	@Test
	public void listsTheRangeAPageAtATime() {
		// The row 40 days back lies outside the default 30-day range, so six rows match at first:
		// five on the first page and one after loading more.
		achievements(loggedIn("13900082001"), 1, 2, 3, 4, 5, 6, 40);
		int before = backend.requests.size();
		YeJiHistoryActivity a = start(YeJiHistoryActivity.class);
		waitForRequests(before, 1);
		assertEquals(DAY.format(daysFromToday(-30).getTime()), text(a, R.id.tv_date1));
		assertEquals(DAY.format(daysFromToday(0).getTime()), text(a, R.id.tv_date2));
		assertEquals(5, rows(a, R.id.lv_yejihistory).getCount());
		// The first listed row is the one from one day back, 10 × 1 = "10".
		assertEquals("10", text(row(a, R.id.lv_yejihistory, 0), R.id.tv_yeji_achievement));
		loadMore(a, R.id.lv_yejihistory);
		waitForRequests(before + 1, 1);
		assertEquals(6, rows(a, R.id.lv_yejihistory).getCount());

		// Moving the start to 50 days back takes in the 40-day row, so after the extra page the
		// list holds all seven rows.
		pickDate(a, R.id.tv_date1, daysFromToday(-50));
		click(a, R.id.btn_select);
		waitForRequests(before + 2, 1);
		assertEquals(DAY.format(daysFromToday(-50).getTime()), text(a, R.id.tv_date1));
		assertEquals("5", loadMoreAfterAFailedOne((ListView) a.findViewById(R.id.lv_yejihistory)));
		assertEquals(7, rows(a, R.id.lv_yejihistory).getCount());
	}

	@Test
	public void startAfterEndIsRefused() {
		loggedIn("13900082002");
		int before = backend.requests.size();
		YeJiHistoryActivity a = start(YeJiHistoryActivity.class);
		waitForRequests(before, 1);
		pickDate(a, R.id.tv_date1, daysFromToday(1));
		click(a, R.id.btn_select);
		assertEquals("请输入正确的时间范围", toast());
		idleAwhile();
		// Only the initial load reached the backend; the refused range sent nothing.
		assertEquals(before + 1, backend.requests.size());
	}
}
