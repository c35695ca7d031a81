package com.norvarex.integral.tools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 网络图片加载：后台线程下载，主线程显示。Failures leave the ImageView as it was.
 */
public class BitmapUtil {

	private static BitmapUtil instance;

	/** Daemon threads, so a pending download never keeps the process alive. */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BitmapUtil");
			t.setDaemon(true);
			return t;
		}
	});

	/** Decoded images by url, so list rows that come back are not downloaded again. */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * The last url asked for each view. Read and written on the main thread only. The view's tag
	 * is left to the callers.
	 */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	private BitmapUtil() {
	}

	/**
	 * Callers call this before download. download is static and needs no context.
	 */
	public static synchronized BitmapUtil getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapUtil();
		}
		return instance;
	}

	/**
	 * Call on the main thread. A recycled row that was given another url meanwhile does not get
	 * this image.
	 */
	public static void download(final ImageView imageView, final String url) {
		if (imageView == null || url == null || url.length() == 0) {
			return;
		}
		WANTED.put(imageView, url);
		Bitmap cached = CACHE.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				CACHE.put(url, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(WANTED.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null on any failure.
	 */
	private static Bitmap load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.E("BitmapUtil download failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
