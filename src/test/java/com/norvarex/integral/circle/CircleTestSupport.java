package com.norvarex.integral.circle;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.global.MainActivity;

/** What the circle and discover tests share: a tab of MainActivity, list rows, pages, the share panel. */
public abstract class CircleTestSupport extends AppTestSupport {

	/** MainActivity opened on a tab (3 circle, 4 discover) for a logged-in member. */
	protected static MainActivity tab(int tab) {
		return start(MainActivity.class, new Intent().putExtra("gototab", tab));
	}

	/** Waits until the list shows at least n data rows (besides the XListView's header and footer). */
	protected static ListView rows(ListView lv, int n) {
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= n + 2);
		return lv;
	}

	/** The row view of data position pos (the XListView header is position 0), scrolled into view. */
	protected static View row(ListView lv, int pos) {
		lv.setSelection(pos + 1);
		idleAwhile();
		return lv.getChildAt(pos + 1 - lv.getFirstVisiblePosition());
	}

	/** A user's tap on the row of data position pos. */
	protected static void tapRow(ListView lv, int pos) {
		lv.performItemClick(row(lv, pos), pos + 1, pos + 1);
	}

	/** Waits until the WebView was asked to load a page, and returns its URL. */
	protected static String loaded(WebView wv) {
		waitFor(() -> shadowOf(wv).getLastLoadedUrl() != null);
		return shadowOf(wv).getLastLoadedUrl();
	}

	/** Fetches a page as the WebView would. */
	protected static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Picks the first platform in the share panel and waits for the share's outcome. */
	protected static void shareToFirstPlatform() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		waitFor(() -> "分享成功".equals(toast()));
	}

	protected static Map<String, Object> news(String id) {
		return backend.find("news", "id_whiff", id);
	}

	protected static int collections(String id) {
		return ((Number) news(id).get("num_collection")).intValue();
	}
}
