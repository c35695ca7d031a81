package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.webService.UrlCtnt;
import com.norvarex.integral.view.member.ExchangeHistoryActivity;
import com.norvarex.integral.view.member.JiangPinActivity;
import com.norvarex.integral.view.member.ReceiveaddrCopyCopyActivity;
import com.norvarex.integral.view.shoppingcar.PayOKActivity;
import com.norvarex.integral.view.shoppingcar.PaymentCopyActivity;
import com.norvarex.integral.view.widget.XListView;

import server.Backend;

/** My prizes: claim a prize won in the lucky draw, with a delivery address. */
public class PrizeTest extends ZoneTestSupport {

	@Test
	public void prizesGetPastAFailedPage() {
		Map<String, Object> user = loggedIn("13700000502");
		for (int i = 0; i < 6; i++) {
			Backend.list(user, "prizes").add(Backend.row("id_wheel_w", "ww" + i, "id_prize", "w1", "name_prize", "雨伞", "url", "", "flag_exchange", "N"));
		}
		XListView lv = (XListView) start(JiangPinActivity.class).findViewById(R.id.lv_jiangpin);
		waitFor(() -> count(lv) == 5);
		assertEquals("5", loadMoreAfterAFailedOne(lv));
		waitFor(() -> count(lv) == 6);
	}

	@Test
	public void claimAWonPrize() throws Exception {
		Map<String, Object> user = loggedIn("13700000501");
		// what the lucky draw records for a win (see ZoneApi)
		Backend.list(user, "prizes").add(Backend.row("id_wheel_w", "ww501", "id_prize", "w1", "name_prize", "雨伞", "url", "prizes/w1.png", "flag_exchange", "N"));
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_jiangpin);
		JiangPinActivity prizes = next(main);
		XListView lv = (XListView) prizes.findViewById(R.id.lv_jiangpin);
		waitFor(() -> count(lv) == 1);
		assertEquals("状态: 未领取", text(row(lv, 0), R.id.tv_jiangpinitem_zhuangtai));

		int before = backend.requests.size();
		tapRow(lv, 0);
		ActivityController<PaymentCopyActivity> payC = open(prizes);
		PaymentCopyActivity pay = payC.get();
		waitForRequests(before, 1);
		assertEquals("雨伞", text(pay, R.id.tv_jiangpinmingcheng));
		click(pay, R.id.btn_submit_ordercopy);
		assertEquals("请填写收货地址", toast()); // no address yet

		addAddress(user, "孙八", "13700000599", "杭州市某路6号"); // added in the address book meanwhile
		later();
		click(pay, R.id.rl_addresscopy);
		leave(payC);
		ReceiveaddrCopyCopyActivity pick = next(pay);
		ListView addrs = (ListView) pick.findViewById(R.id.lv_receiveaddr);
		waitFor(() -> count(addrs) == 1);
		tapRow(addrs, 0);
		assertTrue(pick.isFinishing());
		comeBack(payC);
		assertEquals("孙八", text(pay, R.id.tv_normal_namecopy));

		unreachable(); // no answer: the order can be sent again
		later();
		click(pay, R.id.btn_submit_ordercopy);
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> pay.findViewById(R.id.btn_submit_ordercopy).isEnabled());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		UrlCtnt.BASEIP = backend.base;

		later();
		click(pay, R.id.btn_submit_ordercopy);
		answer(AlertDialog.BUTTON_NEGATIVE); // 是
		waitFor(() -> pay.isFinishing());
		assertEquals(PayOKActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		List<Map<String, Object>> orders = Backend.list(user, "orders");
		assertEquals("雨伞", orders.get(0).get("name_prize"));

		// the claimed prize now opens the exchange history
		click(main, R.id.rela_member_jiangpin);
		JiangPinActivity again = next(main);
		XListView lv2 = (XListView) again.findViewById(R.id.lv_jiangpin);
		waitFor(() -> count(lv2) == 1);
		assertEquals("状态: 已领取", text(row(lv2, 0), R.id.tv_jiangpinitem_zhuangtai));
		tapRow(lv2, 0);
		assertEquals(ExchangeHistoryActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
