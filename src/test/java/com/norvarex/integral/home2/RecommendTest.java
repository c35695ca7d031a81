/*
 * Recommends a friend by SMS and follows the friend once registered. Contacts stands in for the
 * phone's address book, holding one contact, so that picking from contacts can be tested. The
 * first test walks the form's checks in order (name, then phone), checks the SMS intent, registers
 * the phone on the backend, opens the friend list and detail, and expects an already-member toast
 * on resending. Another test pages six friends past a failed load.
 */
package com.norvarex.integral.home2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.FriendDetailActivity;
import com.norvarex.integral.view.member.FriendListActivity;
import com.norvarex.integral.view.member.MyRecommendActivity;
import com.norvarex.integral.view.widget.XListView;

import server.Backend;

/** Recommend a friend by SMS, then see the friend once registered. */
public class RecommendTest extends Home2Support {
	/** The phone's address book, holding one contact. */
	public static class Contacts extends ContentProvider {
		/**
		 * Answers any query and ignores projection, selection and sort order, returning one fixed
		 * row.
		 */
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c;
			// Phone-data queries get the number. Every other query gets the contact's id and
			// display name.
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				// Formatted with a country code, spaces and dashes, which the screen must strip
				// down to the bare number checked below.
				c.addRow(new Object[] { "+86 139-2000-1199" });
			} else {
				c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
				c.addRow(new Object[] { "7", "李四" });
			}
			return c;
		}

		/**
		 * Returning true lets the provider be used once created.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void recommendByTypedPhoneThenFriendShows() {
		loggedIn("13920001101");
		MyRecommendActivity rec = fromHome(R.id.iv_linear3_3);
		click(rec, R.id.btn_tuijian_fasong);
		assertEquals("请填写被推荐人姓名", toast());
		type(rec, R.id.et_tuijian_name, "王五");
		click(rec, R.id.btn_tuijian_fasong);
		assertEquals("请填写被推荐人手机号", toast());
		type(rec, R.id.et_tuijian_phone, "13920001102");
		click(rec, R.id.btn_tuijian_fasong);
		waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
		Intent sms = shadowOf(rec).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13920001102", sms.getData().toString());
		assertEquals(true, sms.getStringExtra("sms_body").startsWith("王五您好"));

		// Registering the phone makes it count as a friend and sets the name the detail screen
		// shows.
		backend.newUser("13920001102", "123456").put("name_user", "王五");
		click(rec, R.id.tv_edit);
		FriendListActivity friends = next(rec);
		XListView lv = (XListView) friends.findViewById(R.id.lv_friend);
		waitFor(() -> count(lv) == 1);
		assertEquals("13920001102", text(row(lv, 1), R.id.tv_friend_phone));
		tapRow(lv, 1);
		FriendDetailActivity detail = next(friends);
		waitFor(() -> "王五".equals(text(detail, R.id.tv_frienddetail_name)));
		// The vipinfo field shows "1" for this registered friend.
		assertEquals("1", text(detail, R.id.tv_friend_vipinfo));

		// Sending to a phone that is already registered is refused with a toast.
		click(rec, R.id.btn_tuijian_fasong);
		waitFor(() -> "该手机号已是会员".equals(toast()));
	}

	@Test
	public void friendsLoadMoreAfterAFailedLoad() {
		Map<String, Object> user = loggedIn("13920001104");
		for (int i = 0; i < 6; i++) {
			// Six friends, phones ending 0 to 5, so the 5-row first page leaves one for load-more.
			backend.newUser("1392000114" + i, "123456");
			Backend.list(user, "recommends").add(Backend.row("phone", "1392000114" + i));
		}
		FriendListActivity friends = start(FriendListActivity.class);
		XListView lv = (XListView) friends.findViewById(R.id.lv_friend);
		waitFor(() -> count(lv) == 5);
		failedLoadMore(lv);
		loadMore(lv);
		waitFor(() -> count(lv) == 6);
		// The sixth friend, ending 5, arrives as row 6.
		assertEquals("13920001145", text(row(lv, 6), R.id.tv_friend_phone));
	}

	@Test
	public void pickedContactFillsNameAndPhone() {
		loggedIn("13920001103");
		// Registered under ContactsContract.AUTHORITY so that the screen's contact queries reach
		// the fake.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		MyRecommendActivity rec = fromHome(R.id.iv_linear3_3);
		click(rec, R.id.btn_tongxunlu);
		Intent pick = shadowOf(rec).getNextStartedActivity();
		shadowOf(rec).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("李四", text(rec, R.id.et_tuijian_name));
		assertEquals("13920001199", text(rec, R.id.et_tuijian_phone));
	}
}
