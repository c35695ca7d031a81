/*
 * Covers the daily sign-in reward and the message list, both opened from home tiles, against the
 * shared test backend. Sign-in may be claimed once: after the claim the button stays off, and a
 * reopened screen starts disabled, with the balance unchanged. Another test swaps the two sign
 * routes for unparsable answers and restores them in a finally, because the backend's route table
 * persists across tests. The message list pages in fives, recovers from a failed load-more, marks
 * a message read when opened, and marks all read from the edit button.
 */
package com.norvarex.integral.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.webService.UrlCtnt;
import com.norvarex.integral.view.home.DailyRewardActivity;
import com.norvarex.integral.view.home.MessageActivity;
import com.norvarex.integral.view.home.MessageDetailActivity;
import com.norvarex.integral.view.widget.XListView;

import server.Backend;

/** Daily sign-in reward and my messages, opened from their home tiles. */
public class SignMessageTest extends AppTestSupport {

	@Test
	public void signInOnceADay() {
		Map<String, Object> user = loggedIn("13911300001");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear1_1);
		DailyRewardActivity reward = next(main);
		ViewGroup table = (ViewGroup) reward.findViewById(R.id.tablelayout);
		// The table is filled asynchronously, so waiting for all 7 rows means the screen's data
		// has arrived.
		waitFor(() -> table.getChildCount() == 7);
		Button sign = (Button) reward.findViewById(R.id.btn_sign);
		assertTrue(sign.isEnabled());
		click(reward, R.id.btn_sign);
		// The button text changes only when the sign request is answered, so points and table are
		// checked after this wait.
		waitFor(() -> "今日奖励已领取".equals(sign.getText().toString()));
		assertFalse(sign.isEnabled());
		assertEquals("5", text(reward, R.id.tv_current_score));
		// The first row's second cell flips to the claimed label once today's reward is taken.
		assertEquals("已领取", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals(5, Backend.points(user));
		// A second tap opens a fresh reward screen. Its sign check must disable the button by
		// itself, and the balance stays at 5.
		click(main, R.id.iv_linear1_1);
		DailyRewardActivity again = next(main);
		Button sign2 = (Button) again.findViewById(R.id.btn_sign);
		waitFor(() -> !sign2.isEnabled());
		assertEquals(5, Backend.points(user));
	}

	@Test
	public void unreadableSignCheckAnswerLeavesButton() {
		loggedIn("13911300002");
		// The real routes are kept so that the finally block can put them back.
		Backend.Route check = backend.paths.get("personal/personal_sign_check");
		// "busy" cannot be parsed as an answer, which tests the screen's handling of unreadable
		// replies.
		backend.paths.put("personal/personal_sign_check", form -> "busy");
		Backend.Route sign = backend.paths.get("personal/personal_sign");
		backend.paths.put("personal/personal_sign", form -> "busy");
		try {
			DailyRewardActivity reward = start(DailyRewardActivity.class);
			waitFor(() -> ((ViewGroup) reward.findViewById(R.id.tablelayout)).getChildCount() == 7);
			assertTrue(reward.findViewById(R.id.btn_sign).isEnabled());
			// backend.requests records every request, so waitForRequests(before, 1) waits for
			// exactly the sign tap's request.
			int before = backend.requests.size();
			click(reward, R.id.btn_sign);
			waitForRequests(before, 1);
			// After an unreadable answer the button stays on, so the member can try again.
			assertTrue(reward.findViewById(R.id.btn_sign).isEnabled());
		} finally {
			// Restored in finally so that later tests get the real routes even if an assertion
			// above failed.
			backend.paths.put("personal/personal_sign_check", check);
			backend.paths.put("personal/personal_sign", sign);
		}
	}

	@Test
	public void messagesPageMarkReadAndOpen() {
		Map<String, Object> user = loggedIn("13911300003");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear1_3);
		MessageActivity messages = next(main);
		XListView list = (XListView) messages.findViewById(R.id.xlv_messages);
		// The first page holds 5 messages, and the remaining 2 come with load-more.
		waitFor(() -> rows(list) == 5);
		HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
		// The footer is the adapter's last position, and its first child is the load-more text.
		View footer = all.getView(all.getCount() - 1, null, list);
		TextView more = (TextView) ((ViewGroup) footer).getChildAt(0);
		// With the backend unreachable, the load-more fails and its text must return to the idle
		// label rather than staying stuck.
		unreachable();
		more.performClick();
		waitFor(() -> "查看更多".equals(more.getText().toString()));
		// Once BASEIP is restored, the same footer loads the remaining two messages, giving 7
		// rows.
		UrlCtnt.BASEIP = backend.base;
		((ViewGroup) footer).getChildAt(0).performClick();
		waitFor(() -> rows(list) == 7);

		// Position 1 is the first message, because the XListView's header sits at position 0.
		list.performItemClick(null, 1, 1);
		MessageDetailActivity detail = next(messages);
		assertEquals("欢迎加入积分计划", text(detail, R.id.tv_msgtitle));
		// Coming back, the list reloads to its first page of 5, with the opened message now
		// showing the read dot.
		waitFor(() -> rows(list) == 5 && "Y".equals(dot(list, 0)));
		assertEquals("N", dot(list, 1));

		// Marking all read must record every one of the user's 7 messages, not only the 5 on
		// screen.
		click(messages, R.id.tv_edit);
		waitFor(() -> rows(list) == 5 && "Y".equals(dot(list, 1)));
		assertEquals(7, ((java.util.Set<?>) user.get("read_notices")).size());
	}

	private static int rows(XListView list) {
		ListAdapter a = list.getAdapter();
		// Returns -1 before any adapter is set, so a list that has not loaded yet is not mistaken
		// for an empty one.
		return a == null ? -1 : ((HeaderViewListAdapter) a).getWrappedAdapter().getCount();
	}

	/** "Y" when row i shows the read dot. */
	private static String dot(XListView list, int i) {
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		ImageView point = (ImageView) a.getView(i, null, list).findViewById(R.id.iv_msgpoint);
		// The read state is judged by which drawable resource built the dot, since the row carries
		// no other read flag.
		return shadowOf(point.getDrawable()).getCreatedFromResId() == R.drawable.msgwhitepoint ? "Y" : "N";
	}
}
