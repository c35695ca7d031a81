package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (one social share target, got from ShareSDK.getPlatform): it has
 * a name and the context given to ShareSDK.initSDK. share() reaches no network: it completes at
 * once, calling the registered PlatformActionListener's onComplete(this, ACTION_SHARE, map of the
 * shared fields) on the main looper.
 */
public class Platform {

	/** Share type for a web page (link with title, text and picture). */
	public static final int SHARE_WEBPAGE = 4;
	/** Action number passed to the listener for a share. */
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener l = listener;
		final HashMap<String, Object> res = params != null ? params.toMap() : new HashMap<String, Object>();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onComplete(Platform.this, ACTION_SHARE, res);
				}
			}
		});
	}

	/** What to share: the fields the callers set, kept by name. */
	public static class ShareParams {

		private final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public void setComment(String comment) {
			values.put("comment", comment);
		}

		/** A copy of the fields set so far. */
		public HashMap<String, Object> toMap() {
			return new HashMap<String, Object>(values);
		}
	}
}
