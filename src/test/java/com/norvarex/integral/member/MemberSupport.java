package com.norvarex.integral.member;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norvarex.integral.AppTestSupport;

/** What the member tab's tests do besides AppTestSupport: tap list rows, dialogs, hand back results. */
public abstract class MemberSupport extends AppTestSupport {

	/** Rows the list shows, without XListView's header and footer. */
	protected static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Taps row position of the list (XListView's header is position 0). */
	protected static void clickRow(ListView lv, int position) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
	}

	/** Taps the button ("是" is the negative one in this app) of the dialog shown last. */
	protected static void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps item i of the list dialog shown last. */
	protected static void dialogItem(int i) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(i);
	}

	/** The intent from asked a result for last. */
	protected static Intent resultRequest(Activity from) {
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}
}
