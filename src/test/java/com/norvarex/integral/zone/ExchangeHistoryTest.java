package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.member.ExchangeHistoryActivity;

import server.Backend;

/** My orders: a date range, a card's number, cancelling an order not yet sent. */
public class ExchangeHistoryTest extends ZoneTestSupport {

	@Test
	public void ordersInARangeAndCancelOne() throws Exception {
		Map<String, Object> user = loggedIn("13700000601");
		user.put("points", 2000);
		addAddress(user, "周九", "13700000699", "南京市某路7号");
		call(user, "bill/shopcar_add", "id_prize", "g7");
		call(user, "bill/shopcar_add", "id_prize", "g3");
		String addr = (String) Backend.list(user, "addrs").get(0).get("id_addr");
		call(user, "bill/bill_submit", "id_addr", addr);

		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_duihuanjilu);
		ExchangeHistoryActivity history = next(main);
		ListView lv = (ListView) history.findViewById(R.id.lv_myexchange);
		waitFor(() -> count(lv) == 2);
		View card = row(lv, text(row(lv, 0), R.id.tv_objectname).equals("话费充值卡50元") ? 0 : 1);
		assertEquals("话费充值卡50元", text(card, R.id.tv_objectname));
		assertTrue(text(card, R.id.tv_cardnumber).startsWith("卡号：8800"));

		// a start after the end is refused
		click(history, R.id.tv_date1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		picker.updateDate(c.get(Calendar.YEAR) + 1, 0, 1);
		answer(picker, DialogInterface.BUTTON_POSITIVE);
		int before = backend.requests.size();
		click(history, R.id.btn_select);
		assertEquals("请输入正确的时间范围", toast());
		assertEquals(before, backend.requests.size());

		// cancel the towel, not sent yet
		int towel = text(row(lv, 0), R.id.tv_objectname).equals("洗车毛巾") ? 0 : 1;
		View row = row(lv, towel);
		assertEquals("状态：未发货", text(row, R.id.tv_cardnumber));
		Backend.list(user, "orders").get(0).put("flag_delivery", "Y"); // sent meanwhile: the server refuses
		before = backend.requests.size();
		row.findViewById(R.id.iv_tuihuo).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitForRequests(before, 1);
		assertEquals("状态：未发货", text(row(lv, towel), R.id.tv_cardnumber));
		Backend.list(user, "orders").get(0).put("flag_delivery", "N");
		row.findViewById(R.id.iv_tuihuo).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE); // 是
		waitFor(() -> text(row, R.id.tv_cardnumber).equals("状态：取消审批中"));
		assertEquals("D", Backend.list(user, "orders").get(0).get("flag_delivery"));
	}
}
