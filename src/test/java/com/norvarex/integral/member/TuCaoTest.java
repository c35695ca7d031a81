package com.norvarex.integral.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.home.TuCaoActivity;
import com.norvarex.integral.view.home.TuCaoFenLeiActivity;
import com.norvarex.integral.view.home.TuCaoJiLuActivity;

/** Complaints: the form, its category picker and the records. */
public class TuCaoTest extends MemberSupport {

	@Test
	public void complaintIsSubmittedAndListed() {
		loggedIn("13800007121");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 5));
		click(main, R.id.rela_member_tucao);
		TuCaoActivity tucao = next(main);
		type(tucao, R.id.et_tucao, "积分到账太慢");
		click(tucao, R.id.btn_tucao);
		assertEquals("请选择吐槽分类", toast());

		click(tucao, R.id.rela_tucao_fenlei);
		Intent pick = resultRequest(tucao);
		TuCaoFenLeiActivity fenlei = Robolectric.buildActivity(TuCaoFenLeiActivity.class, pick).setup().get();
		ListView lv = fenlei.findViewById(R.id.lv_tucaofenlei);
		waitFor(() -> rows(lv) == 4);
		clickRow(lv, 1);
		shadowOf(tucao).receiveResult(pick, Activity.RESULT_OK, shadowOf(fenlei).getResultIntent());
		assertEquals("积分问题", text(tucao, R.id.tv_tucao_fenleiinfo));

		click(tucao, R.id.btn_tucao);
		waitFor(tucao::isFinishing);
		assertEquals(5, shadowOf(tucao).getNextStartedActivity().getIntExtra("gototab", 0));

		TuCaoActivity again = start(TuCaoActivity.class);
		click(again, R.id.tv_edit);
		TuCaoJiLuActivity records = next(again);
		ListView list = records.findViewById(R.id.lv_tucaojilu);
		waitFor(() -> rows(list) == 1);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("积分问题", text(row, R.id.tv_tucaojilu_type));
		assertEquals("积分到账太慢", text(row, R.id.tv_tucaojilu_neirong));
	}

	@Test
	public void emptyComplaintIsRefused() {
		loggedIn("13800007122");
		TuCaoActivity tucao = start(TuCaoActivity.class);
		type(tucao, R.id.et_tucao, "  ");
		click(tucao, R.id.btn_tucao);
		assertEquals("请填写吐槽内容", toast());
	}
}
