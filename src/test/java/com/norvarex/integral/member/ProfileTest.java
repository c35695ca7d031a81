/*
 * Checks the profile editor, ModifyMeActivity. The tests cover loading a member's details, editing
 * name and sex and seeing the edits after the screen restarts, choosing a repair shop through the
 * area screens, refusing a blank name, and the avatar path from gallery pick through crop to
 * upload. In the avatar test, the picture sent and the file the server then serves are compared
 * byte for byte.
 */
package com.norvarex.integral.member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.view.member.CreateTwoCodeActivity;
import com.norvarex.integral.view.member.ModifyMeActivity;
import com.norvarex.integral.view.member.ModifyMeNameActivity;
import com.norvarex.integral.view.member.ModifyMeSexActivity;

/** My profile: loading it, its editors, the avatar. */
public class ProfileTest extends MemberSupport {

	@Test
	public void editsShowOnReturn() {
		loggedIn("13800007111");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_login);
		// The intent MainActivity started is replayed in a controller, so the test can drive this
		// screen's lifecycle later.
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<ModifyMeActivity> c = Robolectric.buildActivity(ModifyMeActivity.class, intent).setup();
		ModifyMeActivity me = c.get();
		waitFor(() -> "测试7111".equals(text(me, R.id.tv_modifyme_nameinfo)));
		assertEquals("13800007111", text(me, R.id.tv_modifyme_phoneinfo));

		click(me, R.id.rela_modifyme_name);
		ModifyMeNameActivity name = next(me);
		// The name editor opens holding the current name.
		assertEquals("测试7111", text(name, R.id.et_modifymename_name));
		type(name, R.id.et_modifymename_name, "王五");
		click(name, R.id.tv_edit);
		waitFor(() -> "保存成功".equals(toast()));

		click(me, R.id.rela_modifyme_sex);
		ModifyMeSexActivity sex = next(me);
		// Row 1 of the sex list is 女, and the editor finishes after the tap.
		clickRow((ListView) sex.findViewById(R.id.lv_modifyme_sex), 1);
		waitFor(sex::isFinishing);

		// After a stop and restart, the new name and sex show on the profile.
		c.pause().stop().restart().start().resume();
		waitFor(() -> "王五".equals(text(me, R.id.tv_modifyme_nameinfo)));
		assertEquals("女", text(me, R.id.tv_modifyme_sexinfo));

		click(me, R.id.rela_modifyme_mytwocode);
		assertEquals(CreateTwoCodeActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chooseMyShop() {
		loggedIn("13800007114");
		ModifyMeActivity me = start(ModifyMeActivity.class);
		click(me, R.id.rela_modifyme_weixiudian);
		android.app.Activity a = me;
		// The province, city and county screens each list areas. Rows 0, 0 and 1 lead to the 滨江
		// district, whose shop list holds one shop.
		for (int p : new int[] { 0, 0, 1 }) {
			a = next(a);
			ListView lv = a.findViewById(R.id.lv_modifymearea);
			waitFor(() -> rows(lv) > 0);
			clickRow(lv, p);
		}
		a = next(a);
		ListView shops = a.findViewById(R.id.lv_modifymeshop);
		waitFor(() -> rows(shops) == 1);
		clickRow(shops, 0);
		android.app.Activity shop = a;
		// The test waits until the shop screen has started the next screen before taking it.
		waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
		ModifyMeActivity back = next(shop);
		// The profile shows the picked shop's name, address and area.
		waitFor(() -> "滨江快修中心".equals(text(back, R.id.tv_modifyme_weixiudianinfo)));
		assertEquals("滨江区江南大道8号", text(back, R.id.tv_modifyme_weixiudiandizhiinfo));
		assertEquals("浙江省杭州市滨江区", text(back, R.id.tv_modifyme_weixiudianquyuinfo));
	}

	@Test
	public void emptyNameIsRefused() {
		loggedIn("13800007112");
		ModifyMeNameActivity name = start(ModifyMeNameActivity.class, new Intent().putExtra("name", "李四"));
		// A name of one space counts as empty and is refused.
		type(name, R.id.et_modifymename_name, " ");
		click(name, R.id.tv_edit);
		waitFor(() -> "请填写名字".equals(toast()));
	}

	@Test
	public void avatarIsPickedCroppedAndUploaded() throws Exception {
		Map<String, Object> user = loggedIn("13800007113");
		// The shared picture field is cleared, so the later assertSame can only pass for the
		// bitmap this crop returns.
		NorvaRexApplication.picture = null;
		ModifyMeActivity me = start(ModifyMeActivity.class);
		click(me, R.id.rela_modifyme_touxiang);
		// Item 1 of the avatar dialog is the gallery, so a pick intent is asked for.
		dialogItem(1);
		Intent pick = resultRequest(me);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = resultRequest(me);
		assertEquals("com.android.camera.action.CROP", crop.getAction());

		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The cropped bitmap itself is kept in NorvaRexApplication.picture.
		assertSame(photo, NorvaRexApplication.picture);
		waitFor(() -> !"".equals(user.get("head")));
		// the centre loads the new avatar from its name: the picture as sent, not a blank one
		String sent = backend.forms.stream().filter(f -> f.containsKey("head")).reduce((a, b) -> b).get().get("head");
		byte[] served = new URL(NorvaRexApplication.qian_zhui + user.get("head")).openStream().readAllBytes();
		assertArrayEquals(Base64.getMimeDecoder().decode(sent), served);
	}
}
