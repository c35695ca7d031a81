/*
 * Covers the first-log-in profile screen, FirstActivity, for a member created without a profile.
 * The first test fills avatar, name, address and repair shop one at a time, each through a child
 * screen whose result or follow-up screen is fed back, and then commits. The second test takes the
 * avatar from the camera across an activity recreation and checks a failed upload. Results for
 * screens started for a result are delivered through Robolectric shadows. Server effects are read
 * from backend and the member map.
 */
package com.norvarex.integral.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.guide.FirstActivity;
import com.norvarex.integral.view.guide.FirstCityActivity;
import com.norvarex.integral.view.guide.FirstCountyActivity;
import com.norvarex.integral.view.guide.FirstDiZhiActivity;
import com.norvarex.integral.view.guide.FirstNameActivity;
import com.norvarex.integral.view.guide.FirstProvinceActivity;
import com.norvarex.integral.view.guide.FirstShopActivity;
import com.norvarex.integral.view.member.LoginActivity;

public class FirstProfileTest extends LoginSupport {
	/** The phone's media store, which the platform asks to scan the camera's output file. */
	public static class Media extends ContentProvider {
		/**
		 * Each operation answers with nothing stored: an empty Bundle, null or 0. onCreate reports
		 * success so the provider can be created.
		 */
		public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void completeTheProfileAtFirstLogIn() {
		Map<String, Object> u = member("13844440001", "abc123", false);
		FirstActivity first = logIn(start(LoginActivity.class), "13844440001", "abc123");
		// Committing before an avatar is set is refused, so this toast is the first check on the
		// empty profile.
		click(first, R.id.btn_first_commit);
		assertEquals("请设置头像", toast());

		// avatar: from the gallery, cropped, uploaded
		click(first, R.id.iv_first_touxiang);
		// Tapping the avatar opens a popup window; tv_myphoto there picks from the gallery.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_myphoto).performClick();
		IntentForResult pick = shadowOf(first).getNextStartedActivityForResult();
		// The gallery answer carries only a content URI, and FirstActivity answers it by starting
		// the crop asserted next.
		shadowOf(first).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(first).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		int before = backend.requests.size();
		// The crop returns a 354 by 354 bitmap in the data extra. That leads to one upload
		// request, after which the member's head is no longer empty.
		shadowOf(first).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(354, 354, Bitmap.Config.ARGB_8888)));
		waitForRequests(before, 1);
		assertNotEquals("", u.get("head"));

		click(first, R.id.rela_first_name);
		FirstNameActivity name = next(first);
		type(name, R.id.et_firstname_name, "张师傅");
		click(name, R.id.tv_edit);
		// FirstNameActivity was started for a result, so its result is handed back by hand before
		// the name shows.
		returnResult(first, name);
		assertEquals("张师傅", text(first, R.id.tv_first_nameinfo));

		click(first, R.id.rela_first_dizhi);
		FirstDiZhiActivity dizhi = next(first);
		type(dizhi, R.id.et_firstdizhi_dizhi, "杭州市西湖区文三路8号");
		click(dizhi, R.id.tv_edit);
		returnResult(first, dizhi);
		assertEquals("杭州市西湖区文三路8号", text(first, R.id.tv_first_dizhiinfo));

		click(first, R.id.rela_first_weixiudian);
		// Shop choice runs province, city, county, then shop. Each list fills after the screen
		// starts, so the test waits for a non-empty list before picking row 0.
		FirstProvinceActivity province = next(first);
		waitFor(() -> ((android.widget.ListView) province.findViewById(R.id.lv_modifymearea)).getCount() > 0);
		pickRow(province, R.id.lv_modifymearea, 0);
		FirstCityActivity city = next(province);
		waitFor(() -> ((android.widget.ListView) city.findViewById(R.id.lv_modifymearea)).getCount() > 0);
		pickRow(city, R.id.lv_modifymearea, 0);
		FirstCountyActivity county = next(city);
		waitFor(() -> ((android.widget.ListView) county.findViewById(R.id.lv_modifymearea)).getCount() > 0);
		pickRow(county, R.id.lv_modifymearea, 0);
		FirstShopActivity shop = next(county);
		waitFor(() -> ((android.widget.ListView) shop.findViewById(R.id.lv_firstshop)).getCount() > 0);
		pickRow(shop, R.id.lv_firstshop, 0);
		// The shop screen opens a new FirstActivity instead of returning a result, which is why
		// later checks use again and not first.
		FirstActivity again = next(shop);
		assertEquals("西湖汽车维修店", text(again, R.id.tv_first_weixiudianinfo));
		assertEquals("浙江省-杭州市-西湖区", text(again, R.id.tv_first_weixiudianquyuinfo));

		before = backend.requests.size();
		click(again, R.id.btn_first_commit);
		waitForRequests(before, 1);
		MainActivity main = next(again);
		// Commit opens MainActivity on tab 1 and writes the name, the address and shop id "1" (the
		// first shop row) to the member record.
		assertEquals(1, main.getIntent().getIntExtra("gototab", -1));
		assertEquals("张师傅", u.get("name_user"));
		assertEquals("杭州市西湖区文三路8号", u.get("address"));
		assertEquals("1", u.get("id_shop"));
	}

	@Test
	public void cameraPhotoAfterRecreateAndAFailedUpload() throws Exception {
		member("13844440002", "abc123", false);
		logIn(start(LoginActivity.class), "13844440002", "abc123");
		// The media provider is registered before the camera choice, under MediaStore.AUTHORITY.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		// A controller is built here instead of using start, because the test needs recreate() on
		// it.
		ActivityController<FirstActivity> c = Robolectric.buildActivity(FirstActivity.class).setup();
		click(c.get(), R.id.iv_first_touxiang);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_takephoto).performClick();
		IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
		// photoFile is read by reflection and created on disk, so the camera's output file exists
		// as if a photo had been taken.
		File photo = ReflectionHelpers.getField(c.get(), "photoFile");
		photo.createNewFile();
		// Recreation replaces the instance; the crop that follows shows the new FirstActivity
		// still has the photo file.
		FirstActivity first = c.recreate().get();
		// The camera request was started by the instance before recreation. Its result therefore
		// goes straight to onActivityResult, with that request code and a null data intent.
		ReflectionHelpers.callInstanceMethod(first, "onActivityResult", ClassParameter.from(int.class, camera.requestCode),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		IntentForResult crop = shadowOf(first).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

		// From here the upload cannot reach the server, so the crop result must end in the failure
		// toast.
		unreachable();
		shadowOf(first).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(354, 354, Bitmap.Config.ARGB_8888)));
		// Even on failure the camera's photo file is deleted, and the last alert dialog is no
		// longer showing.
		assertFalse(photo.exists());
		waitFor(() -> "上传失败，请稍后重试".equals(toast()));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
