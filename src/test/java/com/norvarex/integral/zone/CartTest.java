/*
 * Tests the cart screen. It checks totals, a quantity raised in edit mode and saved, deleting only
 * ticked rows, and refused or unreadable answers. It also checks the logged-out panel after login
 * is cancelled. Goods are put in the cart by calling the backend directly. Each wait counts the
 * requests made since a snapshot, and some tests swap routes and restore them in finally.
 */
package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;

import server.Backend;

/** The cart: totals, quantities, select and delete. */
public class CartTest extends ZoneTestSupport {

	/** 编辑 (the cart is loaded again), then + on the first row's stepper. */
	private static void editAndAddOne(ShoppingCarActivity cart, ListView lv) {
		// Entering edit mode reloads the cart, so the wait lets the new row views replace the old
		// ones before the stepper is touched.
		int before = backend.requests.size();
		click(cart, R.id.tv_edit);
		waitForRequests(before, 1);
		((ViewGroup) ((ViewGroup) row(lv, 0).findViewById(R.id.ll_edit)).getChildAt(0)).getChildAt(2).performClick();
		idleAwhile();
	}

	@Test
	public void editQuantityAndDeleteFromTheCart() throws Exception {
		Map<String, Object> user = loggedIn("13700000201");
		// Two prizes, g1 and g4, go in the cart through the backend, not through the UI.
		call(user, "bill/shopcar_add", "id_prize", "g1");
		call(user, "bill/shopcar_add", "id_prize", "g4");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 2));
		click(main, R.id.iv_right_zone);
		ShoppingCarActivity cart = next(main);
		ListView lv = (ListView) cart.findViewById(R.id.lv_shopping_cart);
		waitFor(() -> count(lv) == 2);
		assertEquals("2", text(cart, R.id.tv_total_num));
		// Two items for 400 points; since one more g1 brings the total to 700, g1 costs 300 and g4
		// costs 100.
		assertEquals("400", text(cart, R.id.tv_total_point));

		editAndAddOne(cart, lv); // 保温杯 x 2
		click(cart, R.id.tv_edit); // 完成
		waitFor(() -> "修改成功".equals(toast()));
		waitFor(() -> text(cart, R.id.tv_total_point).equals("700"));

		tapRow(lv, 0); // outside edit mode: the reload below shows no box ticked
		int before = backend.requests.size();
		click(cart, R.id.tv_edit);
		waitForRequests(before, 1);
		click(cart, R.id.btn_delete);
		// Delete with nothing ticked is refused, and the backend cart still holds both items.
		assertEquals("未选中删除项!", toast());
		assertEquals(2, Backend.list(user, "cart").size());
		tapRow(lv, 1); // 体验装机油
		click(cart, R.id.btn_delete);
		waitFor(() -> "删除成功".equals(toast()));
		waitFor(() -> count(lv) == 1);
		List<Map<String, Object>> left = Backend.list(user, "cart");
		assertEquals(1, left.size());
		assertEquals("g1", left.get(0).get("id_prize"));
	}

	@Test
	public void aRefusedQuantityChangeShowsTheServersMessage() throws Exception {
		Map<String, Object> user = loggedIn("13700000202");
		call(user, "bill/shopcar_add", "id_prize", "g7");
		ShoppingCarActivity cart = start(ShoppingCarActivity.class);
		ListView lv = (ListView) cart.findViewById(R.id.lv_shopping_cart);
		waitFor(() -> count(lv) == 1);
		editAndAddOne(cart, lv);
		// Removing the prize on the server before the change is saved makes the server refuse the
		// quantity update.
		call(user, "bill/shopcar_del", "id_prize", "g7"); // meanwhile bought on another phone
		int before = backend.requests.size();
		click(cart, R.id.tv_edit); // 完成
		waitForRequests(before, 2); // the change, then the list again
		assertEquals("购物车中没有该奖品", toast());
		// After the refused change, the list is reloaded and comes back empty, so the no-product
		// panel shows.
		assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_no_product).getVisibility());
	}

	@Test
	public void unreadableAnswersLeaveTheCartWorking() throws Exception {
		Map<String, Object> user = loggedIn("13700000203");
		call(user, "bill/shopcar_add", "id_prize", "g1");
		ActivityController<ShoppingCarActivity> c = Robolectric.buildActivity(ShoppingCarActivity.class).setup();
		ShoppingCarActivity cart = c.get();
		ListView lv = (ListView) cart.findViewById(R.id.lv_shopping_cart);
		waitFor(() -> count(lv) == 1);
		// The real routes are kept so the finally block can restore them; update and delete answer
		// the unreadable "busy".
		Backend.Route list = backend.paths.get("bill/shopcar_list");
		Backend.Route update = backend.paths.get("bill/shopcar_update");
		Backend.Route del = backend.paths.get("bill/shopcar_del");
		backend.paths.put("bill/shopcar_update", form -> "busy");
		backend.paths.put("bill/shopcar_del", form -> "busy");
		try {
			editAndAddOne(cart, lv);
			int before = backend.requests.size();
			click(cart, R.id.tv_edit); // 完成: the change, then the list
			waitForRequests(before, 2);
			// Edit mode again reloads the cart, one request, so the row can be ticked for the
			// delete below.
			click(cart, R.id.tv_edit);
			waitForRequests(before + 2, 1);
			tapRow(lv, 0);
			before = backend.requests.size();
			click(cart, R.id.btn_delete);
			waitForRequests(before, 2); // the delete, then the list
			// From here on, the list route answers success without a list, and each of the two
			// trips out and back reloads the cart with that answer.
			backend.paths.put("bill/shopcar_list", form -> Backend.ok()); // success without a list
			for (int i = 0; i < 2; i++) {
				leave(c);
				before = backend.requests.size();
				comeBack(c); // the list again
				waitForRequests(before, 1);
			}
			// A success answer with no list leaves the no-product panel showing.
			assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_no_product).getVisibility());
		} finally {
			backend.paths.put("bill/shopcar_list", list);
			backend.paths.put("bill/shopcar_update", update);
			backend.paths.put("bill/shopcar_del", del);
		}
	}

	@Test
	public void backOutOfLoginLeavesTheNoLoginPanel() {
		// Started with no one logged in, the cart starts the login screen at once.
		ActivityController<ShoppingCarActivity> c = Robolectric.buildActivity(ShoppingCarActivity.class).setup();
		ShoppingCarActivity cart = c.get();
		Intent login = shadowOf(cart).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		leave(c);
		c.restart(); // as Android does: started again, then the result, then resumed
		shadowOf(cart).receiveResult(login, Activity.RESULT_CANCELED, null);
		c.resume();
		// After a cancelled login, the cart does not start login again and shows its no-login
		// panel.
		assertNull(shadowOf(cart).getNextStartedActivity());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_no_login).getVisibility());
	}
}
