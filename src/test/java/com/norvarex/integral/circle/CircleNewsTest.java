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
import com.norvarex.integral.model.webService.UrlCtnt;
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
		// Waits for five data rows, the size of the first page, and then reads the first seeded
		// news item at data position 0.
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		assertEquals("夏季保养小贴士", text(row(lv, 0), R.id.tv_yidiantong_name));
		// After a failed load-more, a real one must still bring in the sixth row.
		failedLoadMore(lv);
		loadMore(lv);
		rows(lv, 6);
		assertEquals("雨季行车安全", text(row(lv, 5), R.id.tv_yidiantong_name));
		// The collection count of news 1 as the backend stores it, read before the taps so the
		// toggle can be compared with it.
		int before = collections("1");

		int n = backend.requests.size();
		row(lv, 0).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 1);
		// backend.requests lists paths in arrival order, so index n is the first request after the
		// tap.
		assertEquals("discovery/news_collection_add", backend.requests.get(n));
		assertEquals(before + 1, collections("1"));
		assertEquals(String.valueOf(before + 1), text(row(lv, 0), R.id.tv_yidiantongitem_shoucang));
		// A second tap on the same row must send the cancel call and bring the stored count back
		// to before.
		row(lv, 0).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 2);
		assertEquals("discovery/news_collection_cancel", backend.requests.get(n + 1));
		assertEquals(before, collections("1"));

		row(lv, 0).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		// The share on row 0 only checks the share outcome. The red packet is claimed through row
		// 1 below.
		shareToFirstPlatform();

		// The user map is the backend's live record, and the asserts below read the same map again
		// after the award.
		int points = ((Number) user.get("points")).intValue();
		row(lv, 1).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		waitFor(() -> "领取成功，获得20积分".equals(toast()));
		assertEquals(points + 20, ((Number) user.get("points")).intValue());
		List<Map<String, Object>> history = Backend.list(user, "point_history"); // behind the history and rankings
		assertEquals("20", history.get(history.size() - 1).get("point"));
		// Sharing row 1 again must be refused with the already-claimed toast and leave the points
		// unchanged.
		row(lv, 1).findViewById(R.id.rela_yidiantongitem_fenxiang).performClick();
		waitFor(() -> "您已领取过该红包".equals(toast()));
		assertEquals(points + 20, ((Number) user.get("points")).intValue());
	}

	@Test
	public void detailUncollectsThroughTheCancelCallAndCommentsShowInTheList() {
		loggedIn("13900000602");
		for (int i = 0; i < 4; i++) {
			// Four older comments on news 3 give the comment list rows besides the one this test
			// posts.
			Backend.list(news("3"), "comments").add(Backend.row("name_user", "老李", "time_pub", "2026-06-02 10:00:00", "content", "早先" + i));
		}
		MainActivity main = tab(3);
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		row(lv, 2).findViewById(R.id.line_yidiantongitem_detail).performClick();
		YiDianTongDetailActivity detail = next(main);
		// The detail is a WebView, so only the URL it was asked to load is checked.
		assertTrue(loaded((WebView) detail.findViewById(R.id.wv_yidiantongdetail)).contains("page/news?id_whiff=3"));

		int before = collections("3");
		int n = backend.requests.size();
		// Two taps: the second must go out as the cancel call, so the count and its label end
		// where they started.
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
		// A whitespace-only comment must not raise the request count.
		type(comments, R.id.et_yidiantongpinglun, "   ");
		click(comments, R.id.tv_yidiantongpinglun_send);
		idleAwhile();
		assertEquals("a blank comment is not sent", n, backend.requests.size());

		type(comments, R.id.et_yidiantongpinglun, "说得好");
		click(comments, R.id.tv_yidiantongpinglun_send);
		// Adapter position 1 is the first data row after the XListView header, so the posted
		// comment must appear on top.
		waitFor(() -> clv.getAdapter().getCount() > 1 && clv.getAdapter().getItem(1) != null
				&& "说得好".equals(((CommentsObj) clv.getAdapter().getItem(1)).getContent()));
		assertEquals("说得好", text(row(clv, 0), R.id.tv_yidiantongpinglun_content));
		// This is the name that loggedIn gave the user: 测试 plus the phone's digits from index 7.
		assertEquals("测试0602", text(row(clv, 0), R.id.tv_yidiantongpinglun_name));
		assertEquals("", text(comments, R.id.et_yidiantongpinglun));

		// A load-more against the closed port leaves the list stopped. The send that follows also
		// fails, and the typed text must stay in the field.
		unreachable();
		loadMore(clv);
		waitFor(() -> "查看更多".equals(footer(clv)));
		type(comments, R.id.et_yidiantongpinglun, "再说一句");
		click(comments, R.id.tv_yidiantongpinglun_send);
		waitFor(() -> "评论失败，请稍后重试".equals(toast()));
		assertEquals("再说一句", text(comments, R.id.et_yidiantongpinglun));
		UrlCtnt.BASEIP = backend.base;
		Backend.Route list = backend.paths.get("discovery/news_eval_list");
		// The comment-list route now answers "busy". The send succeeds but its reload fails, so
		// two requests are awaited.
		backend.paths.put("discovery/news_eval_list", form -> "busy");
		try {
			n = backend.requests.size();
			click(comments, R.id.tv_yidiantongpinglun_send);
			waitForRequests(n, 2);
			// The rows shown before the failed reload must all survive it.
			assertEquals("a failed reload keeps the rows", 7, clv.getAdapter().getCount());
		} finally {
			backend.paths.put("discovery/news_eval_list", list);
		}
	}

	@Test
	public void myCollectionListsWhatWasCollectedAndOpensItsDetail() {
		Map<String, Object> user = loggedIn("13900000603");
		MainActivity main = tab(3);
		ListView lv = rows((ListView) main.findViewById(R.id.lv_yidiantong), 5);
		int n = backend.requests.size();
		// Collects one item through the feed. The five ids added below go straight into the
		// backend's list, which gives more rows than one page holds.
		row(lv, 4).findViewById(R.id.rela_yidiantongitem_shoucang).performClick();
		waitForRequests(n, 1);
		for (String id : new String[] { "1", "2", "3", "4", "6" }) {
			Backend.list(user, "collections").add(Backend.row("id_whiff", id));
		}

		click(main, R.id.iv_right_yidiantong);
		YiDianTongShouCangActivity mine = next(main);
		ListView mlv = rows((ListView) mine.findViewById(R.id.lv_yidiantongshoucang), 5);
		// The sixth collection appears only after a real load-more that follows a failed one.
		failedLoadMore(mlv);
		loadMore(mlv);
		rows(mlv, 6);
		// The item collected through the app lists first, and its detail must receive id_whiff 5
		// with is_collection "Y".
		assertEquals("刹车片更换周期", text(row(mlv, 0), R.id.tv_yidiantongshoucang_name));
		tapRow(mlv, 0);
		YiDianTongDetailActivity detail = next(mine);
		assertEquals("5", detail.getIntent().getStringExtra("id_whiff"));
		assertEquals("Y", detail.getIntent().getStringExtra("is_collection"));
	}

	@Test
	public void aFeedPageWithoutAnItemListKeepsTheRows() {
		loggedIn("13900000605");
		ListView lv = rows((ListView) tab(3).findViewById(R.id.lv_yidiantong), 5);
		Backend.Route feed = backend.paths.get("discovery/news_list");
		// The route now answers Backend.ok() with no item list. The load-more must neither add
		// rows nor clear them, leaving 7 items: five rows plus the header and footer.
		backend.paths.put("discovery/news_list", form -> Backend.ok());
		try {
			int n = backend.requests.size();
			loadMore(lv);
			waitForRequests(n, 1);
			assertEquals(7, lv.getAdapter().getCount());
		} finally {
			backend.paths.put("discovery/news_list", feed);
		}
	}

	@Test
	public void anExpiredSessionOnTheFeedGoesBackToLogIn() {
		loggedIn("13900000604");
		// Replacing the stored sid makes the app's sid stale. The feed request must then show the
		// expired toast and finish MainActivity.
		backend.userByPhone("13900000604").put("sid", "another-device");
		MainActivity main = tab(3);
		waitFor(() -> "登录已过期, 请重新登录".equals(toast()));
		assertTrue(main.isFinishing());
	}
}
