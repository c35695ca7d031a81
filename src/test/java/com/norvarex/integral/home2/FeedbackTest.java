/*
 * Exercises the market-feedback form, its category picker and the records list. The form checks
 * the category before the product name. The picker's result and the camera's bitmap are handed
 * back by hand, and the submitted form is read from backend.forms. The records test stores 6
 * entries so that a 5-row first page leaves one for load-more, then tries a failed load, a null
 * answer and an answer lacking the list.
 */
package com.norvarex.integral.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.view.home.FanKuiFenLeiActivity;
import com.norvarex.integral.view.home.FanKuiJiLuActivity;
import com.norvarex.integral.view.home.ShiChangFanKuiActivity;
import com.norvarex.integral.view.widget.XListView;

import server.Backend;

/** The market-feedback form, its category picker, and its records. */
public class FeedbackTest extends Home2Support {
	@Test
	public void feedbackWithCategoryAndPhotoShowsInRecordsAndDeletes() {
		Map<String, Object> user = loggedIn("13920001301");
		ShiChangFanKuiActivity form = fromHome(R.id.iv_linear4_3);
		click(form, R.id.btn_fankui_tijiao);
		assertEquals("请选择反馈分类", toast());

		click(form, R.id.rela_fankui_fenlei);
		// peek leaves the intent queued, so next(form) can still start the picker, and it is kept
		// to pair with the result below.
		Intent toPicker = shadowOf(form).peekNextStartedActivity();
		FanKuiFenLeiActivity picker = next(form);
		ListView categories = (ListView) picker.findViewById(R.id.lv_fankuifenlei);
		waitFor(() -> count(categories) > 0);
		String name = text(row(categories, 0), R.id.tv_firstshop);
		tapRow(categories, 0);
		// The picker runs as its own activity here, so the form receives the picker's result code
		// and intent by hand.
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(name, text(form, R.id.tv_fankui_fenleiinfo));

		click(form, R.id.btn_fankui_tijiao);
		assertEquals("请填写产品名称", toast());
		type(form, R.id.et_fankui_name, "机油滤清器");
		type(form, R.id.et_fankui_beizhu, "包装破损");
		click(form, R.id.iv_fankui_camera);
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The capture action returns its thumbnail under the data extra, so an 8x8 bitmap stands
		// in for the photo.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		int before = backend.requests.size();
		click(form, R.id.btn_fankui_tijiao);
		waitForRequests(before, 1);
		assertEquals("提交成功", toast());
		assertTrue(form.isFinishing());
		// backend.forms holds submitted forms in order, so the last entry is this submission.
		Map<String, String> sent = backend.forms.get(backend.forms.size() - 1);
		assertEquals("1", sent.get("flag_type"));
		// The photo must travel as a non-empty image field, along with flag_type "1".
		assertTrue(!sent.get("image").isEmpty());

		ShiChangFanKuiActivity again = fromHome(R.id.iv_linear4_3);
		click(again, R.id.tv_edit);
		FanKuiJiLuActivity records = next(again);
		XListView lv = (XListView) records.findViewById(R.id.lv_dinggoujilu);
		// Row 1 is the first record, because the XListView header sits at position 0.
		waitFor(() -> count(lv) == 1);
		assertEquals("机油滤清器", text(row(lv, 1), R.id.tv_dinggouitem_name));
		assertEquals("包装破损", text(row(lv, 1), R.id.tv_dinggouitem_beizhu));

		before = backend.requests.size();
		row(lv, 1).findViewById(R.id.iv_dinggouitem_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// In this dialog the negative button is the one that confirms the delete, and the test
		// then waits for its request.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForRequests(before, 1);
		assertEquals(0, count(lv));
		assertEquals(0, Backend.list(user, "feedback").size());
	}

	@Test
	public void recordsLoadMoreAfterFailedOrUnreadableAnswers() {
		Map<String, Object> user = loggedIn("13920001302");
		for (int i = 0; i < 6; i++) {
			Backend.list(user, "feedback").add(Backend.row("id_order", "r" + i, "time_submit", "2026-01-0" + (i + 1),
					"image", "", "name", "记录" + i, "content", "", "reply_order", "", "flag_type", "1"));
		}
		FanKuiJiLuActivity records = start(FanKuiJiLuActivity.class);
		XListView lv = (XListView) records.findViewById(R.id.lv_dinggoujilu);
		waitFor(() -> count(lv) == 5);
		// A load-more that fails must leave the list usable for the retries below.
		failedLoadMore(lv);
		Backend.Route real = backend.paths.get("login/feedback_list");
		try {
			// A null answer must return the footer to its idle label rather than leaving it
			// loading.
			backend.paths.put("login/feedback_list", form -> null);
			loadMore(lv);
			waitFor(() -> "查看更多".equals(footer(lv)));
			backend.paths.put("login/feedback_list", real);
			loadMore(lv);
			waitFor(() -> count(lv) == 6);
			// The one remaining record arrives as row 6, after the 5 from the first page.
			assertEquals("记录5", text(row(lv, 6), R.id.tv_dinggouitem_name));
			// a success answer without the order list
			backend.paths.put("login/feedback_list", form -> Backend.ok());
			// A success answer with no list shows the nothing-here image.
			FanKuiJiLuActivity empty = start(FanKuiJiLuActivity.class);
			waitFor(() -> empty.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
		} finally {
			// Restored in finally because the route table is shared with later tests.
			backend.paths.put("login/feedback_list", real);
		}
	}
}
