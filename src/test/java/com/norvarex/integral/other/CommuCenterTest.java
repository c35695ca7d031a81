/*
 * Tests the interaction centre's three forms and the order records screen. An order sent from the
 * first form appears in the records, where its row can be deleted after a confirmation. The
 * records page past a failed load, and they show the empty image when the list answer is a
 * failure. Each check counts the requests made to the backend since a snapshot, so every later
 * wait is offset by the requests already counted.
 */
package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.CommuCenterActivity;
import com.norvarex.integral.view.member.DingGouJiLuActivity;

import server.Backend;

/** The interaction centre's forms, and its order requests in the order records. */
public class CommuCenterTest extends OtherTestSupport {

	@Test
	public void orderRequestShowsInRecordsAndIsDeleted() {
		loggedIn("13900081001");
		CommuCenterActivity a = start(CommuCenterActivity.class);
		// The phone field is filled in with the logged-in member's number.
		assertEquals("13900081001", text(a, R.id.et_commuphone1));
		type(a, R.id.et_communame1, "机油滤清器");
		type(a, R.id.et_communum1, "20");
		type(a, R.id.et_commuremark1, "下周送到");
		// Requests are counted from this snapshot; the submit must add exactly one before the
		// toast and the finish are checked.
		int before = backend.requests.size();
		click(a, R.id.btn_commucommit1);
		waitForRequests(before, 1);
		assertEquals("提交成功", toast());
		assertTrue(a.isFinishing());

		DingGouJiLuActivity d = start(DingGouJiLuActivity.class);
		// The offset is before + 1 because the submit already used one request; this one is the
		// records screen's load.
		waitForRequests(before + 1, 1);
		assertEquals(1, rows(d, R.id.lv_dinggoujilu).getCount());
		View row = row(d, R.id.lv_dinggoujilu, 0);
		assertEquals("机油滤清器", text(row, R.id.tv_dinggouitem_name));
		// The quantity label puts two spaces after the colon.
		assertEquals("数量:  20", text(row, R.id.tv_dinggouitem_num));
		assertEquals("下周送到", text(row, R.id.tv_dinggouitem_beizhu));
		row.findViewById(R.id.iv_dinggouitem_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// In the delete dialog, the negative button confirms; the delete is request before + 2,
		// and the list is empty after it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForRequests(before + 2, 1);
		assertEquals(0, rows(d, R.id.lv_dinggoujilu).getCount());

		DingGouJiLuActivity again = start(DingGouJiLuActivity.class);
		// A fresh records screen loads as request before + 3, and with no rows it shows the
		// iv_nothing image.
		waitForRequests(before + 3, 1);
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_nothing).getVisibility());
	}

	@Test
	public void orderRecordsGetPastAFailedPageAndAnAnswerWithoutList() {
		Map<String, Object> user = loggedIn("13900081004");
		// Six orders against a first page of five; the failed extra page shows its toast, and the
		// retry brings the sixth row.
		for (int i = 0; i < 6; i++) {
			Backend.list(user, "feedback").add(Backend.row("id_order", "d" + i, "time_submit", "2026-01-02 08:00:00",
					"image", "", "name", "机油" + i, "num", "1", "content", "", "reply_order", "", "flag_type", "0"));
		}
		int before = backend.requests.size();
		DingGouJiLuActivity d = start(DingGouJiLuActivity.class);
		waitForRequests(before, 1);
		assertEquals(5, rows(d, R.id.lv_dinggoujilu).getCount());
		assertEquals("5", loadMoreAfterAFailedOne((ListView) d.findViewById(R.id.lv_dinggoujilu)));
		assertEquals("加载失败，请稍后重试", toast());
		assertEquals(6, rows(d, R.id.lv_dinggoujilu).getCount());

		// The list route answers with failure code "0" until the finally block restores the real
		// route.
		Backend.Route real = backend.paths.put("login/feedback_list", form -> Backend.fail("0", ""));
		try {
			DingGouJiLuActivity empty = start(DingGouJiLuActivity.class);
			waitForRequests(before + 2, 1);
			assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_nothing).getVisibility());
		} finally {
			backend.paths.put("login/feedback_list", real);
		}
	}

	@Test
	public void eachTabChecksItsForm() {
		loggedIn("13900081002");
		CommuCenterActivity a = start(CommuCenterActivity.class);
		int before = backend.requests.size();
		// With every field empty, the first form's first check is the product name.
		click(a, R.id.btn_commucommit1);
		assertEquals("请填写订购产品名称", toast());
		click(a, R.id.tv_jingpinfankui);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rela_commu3).getVisibility());
		type(a, R.id.et_communame3, "某品牌机油");
		click(a, R.id.btn_commucommit3);
		// A competitor's name alone is refused because its price is still empty.
		assertEquals("请填写竞品价格", toast());
		click(a, R.id.tv_wodejianyi);
		type(a, R.id.et_commuremark2, "希望多些兑换礼品");
		click(a, R.id.btn_commucommit2);
		waitForRequests(before, 1);
		// Exactly one request, from the suggestion form; the two refused forms sent nothing.
		assertEquals(1, backend.requests.size() - before);
		assertTrue(a.isFinishing());
	}

	@Test
	public void unreadableAnswerLeavesTheFormOpen() {
		loggedIn("13900081003");
		// The route kept under "1009" is swapped for one that answers plain text, and the form
		// must stay open when it gets that answer.
		Backend.Route real = backend.codes.get("1009");
		backend.codes.put("1009", form -> "系统维护中");
		try {
			CommuCenterActivity a = start(CommuCenterActivity.class);
			click(a, R.id.tv_wodejianyi);
			type(a, R.id.et_commuremark2, "建议");
			int before = backend.requests.size();
			click(a, R.id.btn_commucommit2);
			waitForRequests(before, 1);
			assertTrue(!a.isFinishing());
		} finally {
			backend.codes.put("1009", real);
		}
	}
}
