/*
 * Covers applying for a repair shop from the member tab, the records list with paging and an
 * answer without a list, and editing then deleting an application. pickArea walks the province,
 * city and county screens, picking a row on each. It returns what the county screen opens, which
 * in these tests is the same kind of screen that started the walk. Records are written to and read
 * from the member's shop_apply list in backend, and list rows are counted and tapped past
 * XListView's header.
 */
package com.norvarex.integral.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.view.member.RepairShopActivity;
import com.norvarex.integral.view.member.RepairShopCopyActivity;
import com.norvarex.integral.view.member.RepairShopListActivity;

import server.Backend;

/** Applying for a repair shop, the records, editing and deleting one. */
public class RepairShopTest extends MemberSupport {

	/** Picks row p of each of the three area screens; returns what the county screen opens. */
	private static <T extends Activity> T pickArea(Activity from, int province, int city, int county) {
		// Each pass takes the screen the previous tap opened, waits for its area list to fill,
		// then taps the given row.
		Activity a = from;
		for (int p : new int[] { province, city, county }) {
			a = next(a);
			ListView lv = a.findViewById(R.id.lv_modifymearea);
			waitFor(() -> rows(lv) > 0);
			clickRow(lv, p);
		}
		// The county tap opens the form screen again, returned as the caller's T.
		return next(a);
	}

	@Test
	public void applyAndSeeTheRecord() {
		Map<String, Object> user = loggedIn("13800007141");
		// The shared area and shop fields are cleared, so no choice left over from another test
		// fills the form.
		NorvaRexApplication.fixquyu = null;
		NorvaRexApplication.FixShop = null;
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_shenqingweixiudian);
		RepairShopActivity apply = next(main);
		waitFor(() -> !text(apply, R.id.tv_shopcontent).isEmpty());
		type(apply, R.id.et_fixshop_name, "城东汽修");
		type(apply, R.id.et_fixshop_addr, "文三路8号");
		// Applying without an area is refused with a toast.
		click(apply, R.id.btn_aaply);
		assertEquals("请选择维修店区域", toast());

		click(apply, R.id.rela_fixshop_quyu);
		// Rows 0, 0, 0 give 浙江省杭州市西湖区, and the typed name survives the return trip.
		RepairShopActivity back = pickArea(apply, 0, 0, 0);
		assertEquals("浙江省杭州市西湖区", text(back, R.id.tv_fixshop_quyuinfo));
		assertEquals("城东汽修", text(back, R.id.et_fixshop_name));

		click(back, R.id.iv_fixshop_photo);
		// Item 1 of the photo dialog picks from the gallery; the crop that follows returns an 8 by
		// 8 bitmap.
		dialogItem(1);
		Intent pick = resultRequest(back);
		shadowOf(back).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		shadowOf(back).receiveResult(resultRequest(back), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		click(back, R.id.btn_aaply);
		// A successful apply finishes this screen and opens the records list.
		waitFor(back::isFinishing);
		RepairShopListActivity list = next(back);
		ListView lv = list.findViewById(R.id.lv_repairlist_shop);
		waitFor(() -> rows(lv) == 1);
		// Position 1 is the first record, since position 0 is the list header. A new application
		// shows 审核中.
		assertEquals("审核中", text(lv.getAdapter().getView(1, null, lv), R.id.tv_shopstatusinfo));
		Map<String, Object> shop = Backend.list(user, "shop_apply").get(0);
		assertEquals("文三路8号", shop.get("addr_shop"));
		// The area picked as rows 0, 0, 0 is stored as id_area 111, and the photo is sent as a
		// non-empty image.
		assertEquals("111", shop.get("id_area"));
		assertEquals(false, "".equals(shop.get("image")));
	}

	@Test
	public void recordsGetPastAFailedPageAndAnAnswerWithoutList() {
		Map<String, Object> user = loggedIn("13800007143");
		// Six records are more than the first page of five rows, so the sixth only shows after
		// loading more.
		for (int i = 0; i < 6; i++) {
			Backend.list(user, "shop_apply").add(Backend.row("id_shop", "s" + i, "name_shop", "店" + i, "addr_shop", "中山路1号",
					"flag_approval", "D", "time_apply", "2026-01-02 08:00:00", "image", ""));
		}
		ListView lv = start(RepairShopListActivity.class).findViewById(R.id.lv_repairlist_shop);
		waitFor(() -> rows(lv) == 5);
		assertEquals("5", loadMoreAfterAFailedOne(lv));
		waitFor(() -> rows(lv) == 6);

		// The records route is swapped for one that fails with code "0" and no list. The finally
		// block puts it back, so later tests get the real route.
		Backend.Route real = backend.paths.put("bill/shop_apply_list", form -> Backend.fail("0", ""));
		try {
			int before = backend.requests.size();
			RepairShopListActivity empty = start(RepairShopListActivity.class);
			waitForRequests(before, 1);
			// Such an answer shows the nothing image.
			assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_reparilist_nothing).getVisibility());
		} finally {
			backend.paths.put("bill/shop_apply_list", real);
		}
	}

	@Test
	public void editThenDeleteAnApplication() {
		Map<String, Object> user = loggedIn("13800007142");
		// The record starts at flag F and area 111, so the edit below must change both.
		Backend.list(user, "shop_apply").add(Backend.row("id_shop", "9142", "name_shop", "老店", "addr_shop", "中山路1号",
				"id_area", "111", "temp_area", "浙江省杭州市西湖区", "flag_approval", "F", "time_apply", "2026-01-02 08:00:00",
				"image", ""));
		RepairShopActivity apply = start(RepairShopActivity.class);
		click(apply, R.id.tv_edit);
		RepairShopListActivity list = next(apply);
		ListView lv = list.findViewById(R.id.lv_repairlist_shop);
		waitFor(() -> rows(lv) == 1);
		// Position 1 is the only record, after the header.
		clickRow(lv, 1);
		RepairShopCopyActivity copy = next(list);
		assertEquals("老店", text(copy, R.id.et_fixshopcopy_name));
		type(copy, R.id.et_fixshopcopy_name, "新店");
		click(copy, R.id.rela_fixshopcopy_quyu);
		// Rows 0, 1, 0 give 浙江省宁波市鄞州区, stored as id_area 121.
		copy = pickArea(copy, 0, 1, 0);
		assertEquals("浙江省宁波市鄞州区", text(copy, R.id.tv_fixshopcopy_quyuinfo));
		click(copy, R.id.btn_copyaaply);
		RepairShopCopyActivity edited = copy;
		waitFor(edited::isFinishing);
		Map<String, Object> shop = Backend.list(user, "shop_apply").get(0);
		assertEquals("新店", shop.get("name_shop"));
		assertEquals("121", shop.get("id_area"));
		// An edited application goes back to flag D.
		assertEquals("D", shop.get("flag_approval"));

		// After submitting, the copy screen opens the records list again.
		list = next(copy);
		ListView lv2 = list.findViewById(R.id.lv_repairlist_shop);
		waitFor(() -> rows(lv2) == 1);
		clickRow(lv2, 1);
		RepairShopCopyActivity again = next(list);
		click(again, R.id.tv_edit);
		// The negative button confirms deletion; the screen then finishes and the member has no
		// applications left.
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		waitFor(again::isFinishing);
		assertEquals(0, Backend.list(user, "shop_apply").size());
	}
}
