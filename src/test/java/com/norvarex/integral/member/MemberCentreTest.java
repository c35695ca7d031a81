/*
 * Checks the member tab's centre, the points history with its date range and detail, and the level
 * page with its rules. memberTab sets up each case: a logged-in member with a points total and one
 * history row on a given day. It then opens MainActivity on tab 5.
 */
package com.norvarex.integral.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.member.MyLevelActivity;
import com.norvarex.integral.view.member.MyPointDetailActivity;
import com.norvarex.integral.view.member.PointHistoryActivity;

import server.Backend;

/** The member centre, the points history and the level pages. */
public class MemberCentreTest extends MemberSupport {

	/**
	 * The history row is written at 10:00 on day, with the points as a plus-signed amount; for
	 * example, 30 points gives "+30".
	 */
	private static MainActivity memberTab(String phone, int points, String day) {
		Map<String, Object> user = loggedIn(phone);
		user.put("points", points);
		Backend.list(user, "point_history").add(Backend.row("his_time", day + " 10:00:00", "point", "+" + points,
				"remark_his", "扫码积分"));
		return start(MainActivity.class, new Intent().putExtra("gototab", 5));
	}

	@Test
	public void centreShowsTheMember() {
		MainActivity main = memberTab("13800007101", 120, LocalDate.now().toString());
		// The point total is waited for because the centre fills in later. 120 points shows as the
		// 铜牌会员 level.
		waitFor(() -> "120".equals(text(main, R.id.tv_member_pointinfo)));
		assertEquals("测试7101", text(main, R.id.tv_member_name));
		assertEquals("13800007101", text(main, R.id.tv_member_phone));
		assertEquals("铜牌会员", text(main, R.id.tv_member_vipinfo));
	}

	@Test
	public void pointHistoryInADateRange() {
		// The only row lies 20 days back, and the range start shows that day.
		String day = LocalDate.now().minusDays(20).toString();
		MainActivity main = memberTab("13800007102", 30, day);
		click(main, R.id.rela_member_jifenjilu);
		PointHistoryActivity ph = next(main);
		ListView lv = ph.findViewById(R.id.lv_pointhistory);
		waitFor(() -> rows(lv) == 1);
		assertEquals(day, text(ph, R.id.tv_date1));
		clickRow(lv, 0);
		MyPointDetailActivity detail = next(ph);
		assertEquals("+30", text(detail, R.id.tv_mypointdetail_pointinfo));

		// A start 5 days back leaves the 20-day-old row outside the range, so the list empties
		// after one request.
		type(ph, R.id.tv_date1, LocalDate.now().minusDays(5) + " ");
		int before = backend.requests.size();
		click(ph, R.id.btn_select);
		waitForRequests(before, 1);
		assertEquals(0, rows(lv));

		// An end 6 days back falls before the start 5 days back, so the range is refused with a
		// toast and no awaited request.
		type(ph, R.id.tv_date2, LocalDate.now().minusDays(6) + " ");
		click(ph, R.id.btn_select);
		assertEquals("请输入正确的时间范围", toast());
	}

	@Test
	public void levelAndItsRules() {
		MainActivity main = memberTab("13800007103", 600, LocalDate.now().toString());
		click(main, R.id.tv_member_vipinfo);
		MyLevelActivity level = next(main);
		// 600 points puts the member at 银牌会员, which shows on the level screen once it has loaded.
		waitFor(() -> "银牌会员".equals(text(level, R.id.tv_mylevels2)));
		click(level, R.id.tv_edit);
		WebView wv = next(level).findViewById(R.id.wv_viplevel);
		waitFor(() -> shadowOf(wv).getLastLoadedUrl() != null);
		// The rules page loads the backend's level_rule page URL.
		assertEquals(backend.pageUrl("level_rule"), shadowOf(wv).getLastLoadedUrl());
	}
}
