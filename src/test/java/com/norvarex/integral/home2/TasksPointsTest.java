/*
 * Checks the task list and the points pages opened from home tiles. Task rows either report that
 * they are done with a toast or open the screen that completes them. The points test sets the
 * balance directly and adds one earning and one spending to the history, then checks the three
 * totals, the newest-first detail and the rules page.
 */
package com.norvarex.integral.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;

import android.content.Intent;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.MyPointActivity;
import com.norvarex.integral.view.member.MyPointDetailActivity;
import com.norvarex.integral.view.member.MyTaskActivity;
import com.norvarex.integral.view.member.PointRuleActivity;

import server.Backend;

/** My tasks and my points. */
public class TasksPointsTest extends Home2Support {
	@Test
	public void openTaskOpensItsScreenAndDoneTaskSaysSo() {
		loggedIn("13920000901");
		MyTaskActivity tasks = fromHome(R.id.iv_linear1_2);
		ListView lv = (ListView) tasks.findViewById(R.id.lv_mytask);
		// Six tasks. Row 1 is done, and row 3 is open, worth 20 points.
		waitFor(() -> count(lv) == 6);
		assertEquals("已完成", text(row(lv, 1), R.id.tv_mytask_yiwancheng));
		assertEquals("+20分   >", text(row(lv, 3), R.id.tv_mytask_yiwancheng));

		tapRow(lv, 1);
		assertEquals("您已经完成过此任务", toast());
		tapRow(lv, 3);
		// Only the class name's ending is checked, so no task screen is built.
		assertTrue(shadowOf(tasks).getNextStartedActivity().getComponent().getClassName().endsWith("ModifyMeActivity"));
		tapRow(lv, 4);
		assertTrue(shadowOf(tasks).getNextStartedActivity().getComponent().getClassName().endsWith("RepairShopActivity"));
	}

	@Test
	public void pointsShowTotalsHistoryDetailAndRules() {
		Map<String, Object> user = loggedIn("13920001001");
		// The current figure comes from this stored balance, not from the history.
		user.put("points", 80);
		Backend.list(user, "point_history").add(Backend.row("time_his", "2026-12-01 10:00:00", "point", "120", "remark_his", "扫码积分"));
		Backend.list(user, "point_history").add(Backend.row("time_his", "2026-12-02 10:00:00", "point", "-40", "remark_his", "兑换礼品"));
		MyPointActivity points = fromHome(R.id.iv_linear2_1);
		ListView lv = (ListView) points.findViewById(R.id.xlv_mypoint);
		waitFor(() -> count(lv) == 2);
		assertEquals("80", text(points, R.id.tv_nowpointinfo));
		assertEquals("120", text(points, R.id.tv_totalpointinfo));
		// With one earning of 120 and one spending of -40, the totals show 120 earned and 40 paid.
		assertEquals("40", text(points, R.id.tv_paypointinfo));

		// Position 0 holds the -40 entry, the later of the two, so the history lists newest first.
		tapRow(lv, 0);
		MyPointDetailActivity detail = next(points);
		assertEquals("2026-12-02 10:00:00", text(detail, R.id.tv_mypointdetail_timeinfo));
		assertEquals("-40", text(detail, R.id.tv_mypointdetail_pointinfo));
		assertEquals("兑换礼品", text(detail, R.id.tv_mypointdetail_typeinfo));

		click(points, R.id.tv_edit);
		PointRuleActivity rules = next(points);
		// The rules page's WebView must load the point_rule page.
		assertTrue(url(rules, R.id.wv_pointlevel).contains("page/point_rule"));
	}
}
