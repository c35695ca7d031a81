package com.norvarex.integral.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.response.object.CommentsObj;
import com.norvarex.integral.view.shoppingcar.YiDianTongDetailActivity;
import com.norvarex.integral.view.shoppingcar.YiDianTongPingLunActivity;
import com.norvarex.integral.view.shoppingcar.YiDianTongShouCangActivity;

import server.Backend;

/** The circle tab: news feed, detail, comments, my collection. */
public class CircleNewsTest extends CircleTestSupport {

	@Test
	public void feedCollectsSharesAndClaimsTheRedPacketOnce() {
		Map<String, Object> user = loggedIn("13900000601");
		MainActivity main = tab(3);
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		assertEquals("夏季保养小贴士", text(row(lv, 0), R.id.tv_yidiantong_name));
		more(lv);
		rows(lv, 6);
		assertEquals("雨季行车安全", text(row(lv, 5), R.id.tv_yidiantong_name));
		int before = collections("1");

		int n = backend.requests.size();
		row(lv, 0).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 1);
		assertEquals("discovery/news_collection_add", backend.requests.get(n));
		assertEquals(before + 1, collections("1"));
		assertEquals(String.valueOf(before + 1), text(row(lv, 0), R.id.tv_yidiantongitem_shoucang));
		row(lv, 0).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 2);
		assertEquals("discovery/news_collection_cancel", backend.requests.get(n + 1));
		assertEquals(before, collections("1"));

		row(lv, 0).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		shareToFirstPlatform();

		int points = ((Number) user.get("points")).intValue();
		row(lv, 1).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		waitFor(() -> "领取成功，获得20积分".equals(toast()));
		assertEquals(points + 20, ((Number) user.get("points")).intValue());
		List<Map<String, Object>> history = Backend.list(user, "point_history"); // behind the history and rankings
		assertEquals("20", history.get(history.size() - 1).get("point"));
		row(lv, 1).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		waitFor(() -> "您已领取过该红包".equals(toast()));
		assertEquals(points + 20, ((Number) user.get("points")).intValue());
	}

	@Test
	public void detailUncollectsThroughTheCancelCallAndCommentsShowInTheList() {
		loggedIn("13900000602");
		MainActivity main = tab(3);
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		row(lv, 2).findViewById(R.id.line_yidiantongitem_detail).performClick();
		YiDianTongDetailActivity detail = next(main);
		assertTrue(loaded((WebView) detail.findViewById(R.id.wv_yidiantongdetail)).contains("page/news?id_whiff=3"));

		int before = collections("3");
		int n = backend.requests.size();
		click(detail, R.id.rela_yidiantongdetail_shoucang);
		waitForRequests(n, 1);
		click(detail, R.id.rela_yidiantongdetail_shoucang);
		waitForRequests(n, 2);
		assertEquals("discovery/news_collection_cancel", backend.requests.get(n + 1));
		assertEquals(before, collections("3"));
		assertEquals(String.valueOf(before), text(detail, R.id.tv_yidiantongdetail_shoucang));

		click(detail, R.id.rela_yidiantongdetail_pinglun);
		YiDianTongPingLunActivity comments = next(detail);
		ListView clv = (ListView) comments.findViewById(R.id.lv_yidiantongpinglun);
		waitFor(() -> clv.getAdapter() != null);
		n = backend.requests.size();
		type(comments, R.id.et_yidiantongpinglun, "   ");
		click(comments, R.id.tv_yidiantongpinglun_send);
		idleAwhile();
		assertEquals("a blank comment is not sent", n, backend.requests.size());

		type(comments, R.id.et_yidiantongpinglun, "说得好");
		click(comments, R.id.tv_yidiantongpinglun_send);
		waitFor(() -> clv.getAdapter().getCount() > 1 && clv.getAdapter().getItem(1) != null
				&& "说得好".equals(((CommentsObj) clv.getAdapter().getItem(1)).getContent()));
		assertEquals("说得好", text(row(clv, 0), R.id.tv_yidiantongpinglun_content));
		assertEquals("测试0602", text(row(clv, 0), R.id.tv_yidiantongpinglun_name));
		assertEquals("", text(comments, R.id.et_yidiantongpinglun));
	}

	@Test
	public void myCollectionListsWhatWasCollectedAndOpensItsDetail() {
		loggedIn("13900000603");
		MainActivity main = tab(3);
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		int n = backend.requests.size();
		row(lv, 4).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 1);

		click(main, R.id.iv_right_yidiantong);
		YiDianTongShouCangActivity mine = next(main);
		ListView mlv = rows((ListView) mine.findViewById(R.id.lv_yidiantongshoucang), 1);
		assertEquals("刹车片更换周期", text(row(mlv, 0), R.id.tv_yidiantongshoucang_name));
		tapRow(mlv, 0);
		YiDianTongDetailActivity detail = next(mine);
		assertEquals("5", detail.getIntent().getStringExtra("id_whiff"));
		assertEquals("Y", detail.getIntent().getStringExtra("is_collection"));
	}

	@Test
	public void anExpiredSessionOnTheFeedGoesBackToLogIn() {
		loggedIn("13900000604");
		backend.userByPhone("13900000604").put("sid", "another-device");
		MainActivity main = tab(3);
		waitFor(() -> "登录已过期, 请重新登录".equals(toast()));
		assertTrue(main.isFinishing());
	}
}
