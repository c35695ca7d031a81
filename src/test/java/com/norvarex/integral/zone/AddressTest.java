/*
 * Walks the address book opened from the member tab. It checks the empty list, a new address with
 * a bad and then a good phone number, and making the first address the default again. It also
 * checks saving while the default stays set, deleting the other address, and the address handed
 * back on leaving. The list is held by its controller so it can be paused while each screen it
 * opens is used, then resumed to reload.
 */
package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.response.object.AddrsObj;
import com.norvarex.integral.view.member.NewBuildActivity;
import com.norvarex.integral.view.member.ReceiveaddrActivity;
import com.norvarex.integral.view.member.WriteBuildActivity;

import server.Backend;

/** The address book of the member tab: new, edit, default, delete. */
public class AddressTest extends ZoneTestSupport {

	@Test
	public void newEditDefaultAndDeleteAddresses() throws Exception {
		Map<String, Object> user = loggedIn("13700000401");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_shouhuodizhi);
		// The list screen is kept as an ActivityController, so leave and comeBack can take it out
		// of the foreground and bring it back around each screen it opens.
		ActivityController<ReceiveaddrActivity> listC = open(main);
		ReceiveaddrActivity list = listC.get();
		ListView lv = (ListView) list.findViewById(R.id.lv_receiveaddr);
		// A member with no addresses gets the iv_nothing image.
		waitFor(() -> list.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);

		click(list, R.id.tv_edit); // 新建
		leave(listC);
		NewBuildActivity build = next(list);
		type(build, R.id.et_modifyaddrname, "赵六");
		// A seven-digit phone number is refused with a toast, and the form stays open for the
		// corrected number.
		type(build, R.id.et_modifyaddrphone, "1370000");
		type(build, R.id.et_modifyaddr, "广州市某路4号");
		click(build, R.id.tv_edit);
		assertEquals("请输入正确的联系方式！", toast());
		type(build, R.id.et_modifyaddrphone, "13700000499");
		click(build, R.id.tv_edit);
		waitFor(() -> build.isFinishing());
		assertEquals("新建收货地址成功", toast());

		// Added straight to the backend as the default, this address is listed first after the
		// list reloads.
		addAddress(user, "钱七", "13700000498", "深圳市某路5号"); // a second one, made the default
		comeBack(listC);
		waitFor(() -> count(lv) == 2);
		assertEquals("钱七", text(row(lv, 0), R.id.tv_deliveryname));

		// the first address becomes the default again
		row(lv, 1).findViewById(R.id.iv_edit1).performClick();
		leave(listC);
		WriteBuildActivity edit = next(list);
		// Ticking cb_default on the row-1 address, the first one, makes it the default, so after
		// saving it moves to row 0 under its new name.
		click(edit, R.id.cb_default);
		type(edit, R.id.et_modifyaddrname, "赵六六");
		click(edit, R.id.tv_edit);
		waitFor(() -> edit.isFinishing());
		assertEquals("修改收货地址成功", toast());
		comeBack(listC);
		waitFor(() -> count(lv) == 2 && "赵六六".equals(text(row(lv, 0), R.id.tv_deliveryname)));

		// a tap on the row edits it too; the default address stays the default
		tapRow(lv, 0);
		leave(listC);
		WriteBuildActivity def = next(list);
		click(def, R.id.tv_edit);
		waitFor(() -> def.isFinishing());
		// The last form sent still carries flag_default "1", so saving the default address keeps
		// it the default.
		assertEquals("1", backend.forms.get(backend.forms.size() - 1).get("flag_default"));
		comeBack(listC);
		waitFor(() -> count(lv) == 2);

		// the other one is deleted
		row(lv, 1).findViewById(R.id.iv_edit1).performClick();
		leave(listC);
		WriteBuildActivity del = next(list);
		click(del, R.id.btn_deleteaddr);
		waitFor(() -> del.isFinishing());
		assertEquals("删除收货地址成功", toast());
		comeBack(listC);
		waitFor(() -> count(lv) == 1);
		assertEquals(1, Backend.list(user, "addrs").size());
		// The one address left is still the default.
		assertTrue("1".equals(Backend.list(user, "addrs").get(0).get("flag_default")));

		click(list, R.id.back); // the caller gets the tapped address
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The result intent carries the address as an AddrsObj under "addressobj".
		assertEquals("赵六六", ((AddrsObj) shadowOf(list).getResultIntent().getSerializableExtra("addressobj")).getName_addr());
	}
}
