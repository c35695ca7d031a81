package com.norvarex.integral.other;

import java.util.Calendar;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvarex.integral.AppTestSupport;

/** What the tests of the screens nothing starts share: picking a date, reading list rows. */
public abstract class OtherTestSupport extends AppTestSupport {
	/** Taps the date label and sets the date in the picker that opens, as a user does. */
	protected static void pickDate(Activity a, int labelId, Calendar c) {
		click(a, labelId);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleAwhile();
	}

	/** The list's own adapter (inside XListView's header/footer wrapper). */
	protected static BaseAdapter rows(Activity a, int listId) {
		ListAdapter ad = ((ListView) a.findViewById(listId)).getAdapter();
		return (BaseAdapter) (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad);
	}

	protected static View row(Activity a, int listId, int position) {
		return rows(a, listId).getView(position, null, (ViewGroup) a.findViewById(listId));
	}

	/** Taps XListView's "查看更多" footer. */
	protected static void loadMore(Activity a, int listId) {
		loadMore((ListView) a.findViewById(listId));
	}

	protected static Calendar daysFromToday(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, n);
		return c;
	}
}
