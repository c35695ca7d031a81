/*
 * Opens notices, game and forum pages from their home tiles. The notices list pages in fives, with
 * the sixth arriving by loadMore, and tapping a notice opens its detail WebView on a URL carrying
 * its id. The game and forum tiles each load their own web page.
 */
package com.norvarex.integral.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.view.home.HuoDongDetailActivity;
import com.norvarex.integral.view.home.JiFenHuoDongActivity;
import com.norvarex.integral.view.know.GameActivity;
import com.norvarex.integral.view.know.LuntanActivity;
import com.norvarex.integral.view.widget.XListView;

/** The notices list with its detail page, and the game and forum pages. */
public class NoticesGamesTest extends Home2Support {
	@Test
	public void noticesPageOnAndOpenTheirDetail() {
		loggedIn("13920000801");
		JiFenHuoDongActivity notices = fromHome(R.id.iv_linear2_3);
		XListView lv = (XListView) notices.findViewById(R.id.lv_jifenhuodong);
		// The XListView header sits at position 0, so the first notice is row 1.
		waitFor(() -> count(lv) == 5);
		assertEquals("扫码送双倍积分", text(row(lv, 1), R.id.tv_jifenhuodong_name));
		loadMore(lv);
		waitFor(() -> count(lv) == 6);
		assertEquals("系统维护公告", text(row(lv, 6), R.id.tv_jifenhuodong_name));

		// Row 2 is the second notice, whose id_message is 102.
		tapRow(lv, 2);
		HuoDongDetailActivity detail = next(notices);
		waitFor(() -> url(detail, R.id.wv_huodongdetail) != null);
		assertTrue(url(detail, R.id.wv_huodongdetail).contains("huodong?id_message=102"));
	}

	@Test
	public void gameAndForumShowTheirPages() {
		loggedIn("13920001201");
		GameActivity game = fromHome(R.id.iv_linear4_1);
		// The URL is set asynchronously, so the test waits for it before checking the path.
		waitFor(() -> url(game, R.id.wv_luntan) != null);
		assertTrue(url(game, R.id.wv_luntan).contains("page/game"));
		LuntanActivity forum = fromHome(R.id.iv_linear4_2);
		waitFor(() -> url(forum, R.id.wv_luntan) != null);
		assertTrue(url(forum, R.id.wv_luntan).contains("page/forum"));
	}
}
