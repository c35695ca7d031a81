package com.norvarex.integral.home2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;

/** Helpers for the home tests: open a home tile, read list rows, pull up for more, read a WebView's URL. */
public abstract class Home2Support extends AppTestSupport {
	/** Starts the app on the home tab (logged in) and taps a tile; returns the screen it opens. */
	protected static <T extends Activity> T fromHome(int tile) {
		MainActivity main = start(MainActivity.class);
		idleAwhile();
		main.findViewById(tile).performClick();
		return next(main);
	}

	/** Rows the list shows (an XListView counts its header and footer too). */
	protected static int count(ListView lv) {
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	protected static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	protected static void tapRow(ListView lv, int position) {
		lv.performItemClick(row(lv, position), position, position);
	}

	protected static String url(Activity a, int webView) {
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	protected static String title(Activity a) {
		return text(a, R.id.tv_title_name);
	}
}
