/*
 * Tests the complaint flow. The form refuses text without a category and refuses blank text. The
 * category comes from a picker whose result is fed back by hand. A sent complaint appears in the
 * records list. The records list pages past a failed load, and it shows the empty image when the
 * list request is answered with a failure.
 */
package com.norvarex.integral.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.home.TuCaoActivity;
import com.norvarex.integral.view.home.TuCaoFenLeiActivity;
import com.norvarex.integral.view.home.TuCaoJiLuActivity;

import server.Backend;

/** Complaints: the form, its category picker and the records. */
public class TuCaoTest extends MemberSupport {

	@Test
	public void complaintIsSubmittedAndListed() {
		loggedIn("13800007121");
		// Extra "gototab" 5 opens the main screen on the tab that holds the complaint row.
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_tucao);
		TuCaoActivity tucao = next(main);
		type(tucao, R.id.et_tucao, "积分到账太慢");
		click(tucao, R.id.btn_tucao);
		assertEquals("请选择吐槽分类", toast());

		click(tucao, R.id.rela_tucao_fenlei);
		// The picker is started for a result, so the test builds it from that request intent and
		// later hands its result intent back to the form through receiveResult.
		Intent pick = resultRequest(tucao);
		TuCaoFenLeiActivity fenlei = Robolectric.buildActivity(TuCaoFenLeiActivity.class, pick).setup().get();
		ListView lv = fenlei.findViewById(R.id.lv_tucaofenlei);
		// The picker holds four categories once loaded, and row 1 is the one whose name the form
		// then shows.
		waitFor(() -> rows(lv) == 4);
		clickRow(lv, 1);
		shadowOf(tucao).receiveResult(pick, Activity.RESULT_OK, shadowOf(fenlei).getResultIntent());
		assertEquals("积分问题", text(tucao, R.id.tv_tucao_fenleiinfo));

		click(tucao, R.id.btn_tucao);
		// After a successful send, the form finishes and starts a screen with "gototab" 5.
		waitFor(tucao::isFinishing);
		assertEquals(5, shadowOf(tucao).getNextStartedActivity().getIntExtra("gototab", 0));

		TuCaoActivity again = start(TuCaoActivity.class);
		click(again, R.id.tv_edit);
		TuCaoJiLuActivity records = next(again);
		ListView list = records.findViewById(R.id.lv_tucaojilu);
		waitFor(() -> rows(list) == 1);
		// Position 1 of the ListView's adapter is the single record, past the list's header at
		// position 0.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("积分问题", text(row, R.id.tv_tucaojilu_type));
		assertEquals("积分到账太慢", text(row, R.id.tv_tucaojilu_neirong));
	}

	@Test
	public void recordsGetPastAFailedPageAndAnAnswerWithoutList() {
		Map<String, Object> user = loggedIn("13800007123");
		// Six records are one more than the first page of five, so the sixth appears only after
		// the extra page loads.
		for (int i = 0; i < 6; i++) {
			Backend.list(user, "teasing").add(Backend.row("id_board", "t" + i, "name_type", "积分问题", "time_submit",
					"2026-01-02 08:00:00", "content", "吐槽" + i, "reply_board", "", "reply_time", ""));
		}
		ListView list = start(TuCaoJiLuActivity.class).findViewById(R.id.lv_tucaojilu);
		waitFor(() -> rows(list) == 5);
		assertEquals("5", loadMoreAfterAFailedOne(list));
		waitFor(() -> rows(list) == 6);

		// Map.put returns the route it replaces, and the finally block puts it back so later tests
		// get the real list again.
		Backend.Route real = backend.paths.put("login/teasing_list", form -> Backend.fail("0", ""));
		try {
			int before = backend.requests.size();
			TuCaoJiLuActivity empty = start(TuCaoJiLuActivity.class);
			waitForRequests(before, 1);
			assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_nothing).getVisibility());
		} finally {
			backend.paths.put("login/teasing_list", real);
		}
	}

	@Test
	public void emptyComplaintIsRefused() {
		loggedIn("13800007122");
		TuCaoActivity tucao = start(TuCaoActivity.class);
		// Text of spaces only counts as empty.
		type(tucao, R.id.et_tucao, "  ");
		click(tucao, R.id.btn_tucao);
		assertEquals("请填写吐槽内容", toast());
	}
}
