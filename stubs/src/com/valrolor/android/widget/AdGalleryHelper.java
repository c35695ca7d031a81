package com.valrolor.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the valrolor widget library's AdGalleryHelper (the home page's picture carousel):
 * a ViewFlipper built in code with one ImageView per Advertising, each picture URL loaded off the
 * main thread (HttpURLConnection + BitmapFactory). startAutoSwitch shows the next picture every
 * interval (wrapping round) through a Handler on the main looper; stopAutoSwitch stops it. The
 * fourth constructor argument (the app passes "1") is kept with no effect; pictures are not
 * clickable.
 */
public class AdGalleryHelper {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ViewFlipper flipper;
	private final int interval;

	private final Runnable switchNext = new Runnable() {
		@Override
		public void run() {
			if (flipper.getChildCount() > 1) {
				flipper.showNext();
			}
			handler.postDelayed(this, interval);
		}
	};

	public AdGalleryHelper(Context context, List<Advertising> ads, int interval, String flag) {
		this.interval = interval > 0 ? interval : 3000;
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		final List<ImageView> views = new ArrayList<ImageView>();
		final List<String> urls = new ArrayList<String>();
		if (ads != null) {
			for (Advertising ad : ads) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				flipper.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				views.add(iv);
				urls.add(ad.getPicURL());
			}
		}
		Thread loader = new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < views.size(); i++) {
					final ImageView iv = views.get(i);
					final Bitmap bitmap = download(urls.get(i));
					if (bitmap != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								iv.setImageBitmap(bitmap);
							}
						});
					}
				}
			}
		}, "AdGalleryHelper-loader");
		loader.setDaemon(true);
		loader.start();
	}

	/** The carousel view, to be added to a layout. */
	public View getLayout() {
		return flipper;
	}

	public void startAutoSwitch() {
		handler.removeCallbacks(switchNext);
		handler.postDelayed(switchNext, interval);
	}

	public void stopAutoSwitch() {
		handler.removeCallbacks(switchNext);
	}

	private static Bitmap download(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
