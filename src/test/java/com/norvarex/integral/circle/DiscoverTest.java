package com.norvarex.integral.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.response.object.MessagessObj;
import com.norvarex.integral.view.home.HuoDongDetailActivity;
import com.norvarex.integral.view.home.LuckyActivity;
import com.norvarex.integral.view.know.GongYiHuoDongActivity;
import com.norvarex.integral.view.know.YingXiangLiActivity;
import com.norvarex.integral.view.member.JiangPinActivity;
import com.norvarex.integral.view.member.PointRankActivity;

import server.Backend;

/** The discover tab: its rows, the lucky draw, welfare activities, influence and points rankings. */
public class DiscoverTest extends CircleTestSupport {

	@Test
	public void welfareRowOpensTheWelfareListAndItsDetail() {
		loggedIn("13900000611");
		// The welfare seed is shared by every test. Four extra rows make a second page.
		List<Map<String, Object>> seed = backend.seed.get("welfare");
		for (int i = 3; i <= 6; i++) {
			seed.add(Backend.row("id_message", "w" + i, "name_message", "公益" + i, "time_pub", "2026-05-2" + i + " 09:00:00"));
		}
		MainActivity main = tab(4);
		click(main, R.id.rela_find_dinggou);
		// This row shows only a toast and opens no screen.
		assertEquals("敬请期待", toast());
		click(main, R.id.rela_find_gongyihuodong);
		GongYiHuoDongActivity welfare = next(main);
		assertEquals("公益", text(welfare, R.id.tv_title_name));
		ListView lv = rows((ListView) welfare.findViewById(R.id.lv_jifenhuodong), 2);
		// Adapter item 1 is the first data row after the header.
		assertEquals("爱心助学行动", ((MessagessObj) lv.getAdapter().getItem(1)).getName_message());
		rows(lv, 5);
		failedLoadMore(lv);
		loadMore(lv);
		rows(lv, 6);
		tapRow(lv, 0);
		HuoDongDetailActivity detail = next(welfare);
		assertTrue(loaded((WebView) detail.findViewById(R.id.wv_huodongdetail)).contains("id_message=w1"));
		// Drops the four rows added above, which sit at indexes 2 to 5 after the two seeded ones.
		seed.subList(2, 6).clear();
	}

	@Test
	public void luckyDrawRecordsOnePrizePerWheelAndTheDotGoes() throws Exception {
		Map<String, Object> user = loggedIn("13900000612");
		MainActivity main = tab(4);
		View dot = main.findViewById(R.id.iv_choujianghongdian);
		// The red dot must show before any draw is made.
		waitFor(() -> dot.getVisibility() == View.VISIBLE);
		click(main, R.id.rela_find_choujiang);
		LuckyActivity lucky = next(main);
		ListView lv = rows((ListView) lucky.findViewById(R.id.lv_choujiang), 2);
		assertEquals("六月幸运大转盘", text(row(lv, 0), R.id.tv_choujiang_name));
		List<Map<String, Object>> prizes = Backend.list(user, "prizes");
		for (int i = 0; i < 2; i++) {
			tapRow(lv, i);
			WebView wv = (WebView) lucky.findViewById(R.id.wv_luckydetail);
			String wheel = "id_wheel=" + (i + 1);
			// Each tap shows a WebView on the wheel's page, with id_wheel equal to the data
			// position plus one.
			waitFor(() -> wv.getVisibility() == View.VISIBLE && loaded(wv).contains(wheel));
			String url = loaded(wv);
			// Each fetch is a fresh request. The first draws and shows the prize, and the second
			// shows that the member already took part, so the prizes list grows by one per wheel.
			assertTrue(fetch(url).contains("恭喜您抽中"));
			assertTrue(fetch(url).contains("您已参与过本次抽奖"));
			assertEquals(i + 1, prizes.size());
				click(lucky, R.id.back);
			assertEquals(View.VISIBLE, lv.getVisibility());
		}
		JiangPinActivity mine = start(JiangPinActivity.class);
		ListView plv = rows((ListView) mine.findViewById(R.id.lv_jiangpin), 2);
		// Row 0 of the prize list holds the second wheel's prize, so the latest prize lists first.
		assertEquals(prizes.get(1).get("name_prize"), text(row(plv, 0), R.id.tv_jiangpinitem_name));

		int n = backend.requests.size();
		MainActivity again = tab(4);
		// Only requests after n are searched, so the flag_wheel call from the first MainActivity
		// does not count.
		waitFor(() -> backend.requests.subList(n, backend.requests.size()).contains("discovery/flag_wheel"));
		idleAwhile();
		View dot2 = again.findViewById(R.id.iv_choujianghongdian);
		// After both wheels are drawn, the fresh tab must hide the dot.
		assertEquals(View.GONE, dot2.getVisibility());
	}

	@Test
	public void influenceShowsFriendsAndAreaRankingsAndSharesTheArea() throws Exception {
		Map<String, Object> user = loggedIn("13900000613");
		// The user and the friend get different id_shop values, which puts them in different areas
		// for the area ranking.
		user.put("id_shop", "1");
		Map<String, Object> friend = backend.newUser("13900000614", "123456");
		friend.put("name_user", "好友甲");
		// A recommends row with the friend's phone makes the friend appear in the friends ranking.
		Backend.list(user, "recommends").add(Backend.row("phone", "13900000614"));
		friend.put("id_shop", "2");
		MainActivity main = tab(4);
		click(main, R.id.rela_find_yingxiangli);
		YingXiangLiActivity influence = next(main);
		WebView wv = (WebView) influence.findViewById(R.id.wv_haoyoupaiming);
		assertTrue(fetch(loaded(wv)).contains("好友甲"));

		click(influence, R.id.tv_yingxiangli_quyupaiming);
		waitFor(() -> loaded(wv).contains("page/area_ranking"));
		String area = fetch(loaded(wv));
		assertTrue(area.contains("测试0613"));
		assertFalse("the friend's shop is in another area", area.contains("好友甲"));
		click(influence, R.id.btn_yingxiangli);
		shareToFirstPlatform();
	}

	@Test
	public void pointRankingCountsOnlyThePeriodsPoints() throws Exception {
		Map<String, Object> user = loggedIn("13900000615");
		List<Map<String, Object>> his = Backend.list(user, "point_history");
		// One entry lies far in the past and one is stamped now. The balance gets all 107 points,
		// but the year ranking must show only 7.
		his.add(Backend.row("time_his", "2000-01-01 10:00:00", "point", "100", "remark_his", "扫码"));
		his.add(Backend.row("time_his", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
				"point", "7", "remark_his", "扫码"));
		Backend.addPoints(user, 107);
		MainActivity main = tab(4);
		click(main, R.id.rela_find_paihang);
		PointRankActivity rank = next(main);
		WebView wv = (WebView) rank.findViewById(R.id.wb_pointrank);
		// The ranking opens with type=3, and tapping the year tab reloads it with type=0.
		assertTrue(loaded(wv).contains("type=3"));
		click(rank, R.id.tv_rankyear);
		waitFor(() -> loaded(wv).contains("type=0"));
		assertTrue(backend.requests.contains("personal/personal_ranking_page"));
		String page = fetch(loaded(wv));
		assertTrue(page.contains("<td>测试0615</td><td>7</td>"));
	}
}
