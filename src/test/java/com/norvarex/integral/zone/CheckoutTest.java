/*
 * Follows checkout from the cart to the payment screen. It checks the refusal without an address,
 * adding and picking a new address, and the order that takes the points and empties the cart. It
 * checks a send with the server unreachable, then the server's not-enough-points refusal. It
 * checks a payment screen whose session ended elsewhere, which shows no goods and leaves the
 * member logged out.
 */
package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.NewBuildActivity;
import com.norvarex.integral.view.member.ReceiveaddrCopyActivity;
import com.norvarex.integral.view.shoppingcar.PayOKActivity;
import com.norvarex.integral.view.shoppingcar.PaymentActivity;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;

import server.Backend;

/** Checkout of the cart: the delivery address, the order, the points. */
public class CheckoutTest extends ZoneTestSupport {

	@Test
	public void checkoutWithANewAddressTakesThePoints() throws Exception {
		Map<String, Object> user = loggedIn("13700000301");
		// 1000 points, enough for g1 at 300.
		user.put("points", 1000);
		call(user, "bill/shopcar_add", "id_prize", "g1");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 2));
		click(main, R.id.iv_right_zone);
		ShoppingCarActivity cart = next(main);
		waitFor(() -> count((ListView) cart.findViewById(R.id.lv_shopping_cart)) == 1);
		int before = backend.requests.size();
		click(cart, R.id.btn_buy);
		ActivityController<PaymentActivity> payC = open(cart);
		PaymentActivity pay = payC.get();
		// The payment screen makes two requests: the default address, then the goods.
		waitForRequests(before, 2); // the default address, the goods
		assertEquals(1, count((ListView) pay.findViewById(R.id.lv_products)));
		assertEquals("300 分", text(pay, R.id.tv_total_point));

		click(pay, R.id.btn_submit_order);
		// In the confirm dialog, the negative button is the one that confirms.
		answer(AlertDialog.BUTTON_NEGATIVE); // 是
		// With no address chosen, the order is refused before anything is sent.
		assertEquals("请填写收货地址", toast());

		later();
		click(pay, R.id.rl_address);
		leave(payC);
		ActivityController<ReceiveaddrCopyActivity> pickC = open(pay);
		ReceiveaddrCopyActivity pick = pickC.get();
		click(pick, R.id.tv_edit); // 新建
		leave(pickC);
		NewBuildActivity build = next(pick);
		type(build, R.id.et_modifyaddrname, "李四");
		type(build, R.id.et_modifyaddrphone, "13700000399");
		type(build, R.id.et_modifyaddr, "北京市朝阳区某路2号");
		click(build, R.id.tv_edit); // 保存
		waitFor(() -> build.isFinishing());
		comeBack(pickC);
		// The new address is the only one, and tapping it picks it and finishes the picker.
		ListView addrs = (ListView) pick.findViewById(R.id.lv_receiveaddr);
		waitFor(() -> count(addrs) == 1);
		tapRow(addrs, 0);
		assertTrue(pick.isFinishing());
		comeBack(payC);
		assertEquals("李四", text(pay, R.id.tv_normal_name));
		assertEquals("北京市朝阳区某路2号", text(pay, R.id.tv_normal_address));

		later();
		click(pay, R.id.btn_submit_order);
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> pay.isFinishing());
		assertEquals(PayOKActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		// 1000 − 300 = 700 points left after the order.
		assertEquals(700, Backend.points(user));
		assertTrue(Backend.list(user, "cart").isEmpty());
		assertEquals("保温杯", Backend.list(user, "orders").get(0).get("name_prize"));
	}

	@Test
	public void notEnoughPointsGetsTheServersMessage() throws Exception {
		Map<String, Object> user = loggedIn("13700000302");
		user.put("points", 1000);
		addAddress(user, "王五", "13700000398", "上海市某路3号");
		call(user, "bill/shopcar_add", "id_prize", "g2");
		PaymentActivity pay = start(PaymentActivity.class);
		waitFor(() -> text(pay, R.id.tv_normal_name).equals("王五"));
		unreachable(); // no answer: the spinner goes, the order can be sent again
		click(pay, R.id.btn_submit_order);
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The wait ends once the latest dialog is no longer showing after the unanswered send.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Pointing the base URL back at the backend makes the second send reach it.
		UrlCtnt.BASEIP = backend.base;
		later();
		click(pay, R.id.btn_submit_order);
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The server refuses g2 with a message starting with the points text, and the screen, the
		// points and the cart all stay as they were.
		waitFor(() -> toast() != null && toast().startsWith("积分不足"));
		assertFalse(pay.isFinishing());
		assertEquals(1000, Backend.points(user));
		assertEquals(1, Backend.list(user, "cart").size());
	}

	@Test
	public void anEndedSessionSendsCheckoutBackWithoutACrash() throws Exception {
		Map<String, Object> user = loggedIn("13700000303");
		call(user, "bill/shopcar_add", "id_prize", "g1");
		backend.newSession(user); // logged in elsewhere: both loads answer "10"
		int before = backend.requests.size();
		PaymentActivity pay = start(PaymentActivity.class);
		waitForRequests(before, 2);
		// Both loads got the ended-session answer: the member is logged out and no goods are
		// listed.
		assertFalse(Utils.isLogin());
		assertEquals(0, count((ListView) pay.findViewById(R.id.lv_products)));
	}
}
