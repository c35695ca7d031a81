package com.norvarex.integral.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志和提示工具。All logs go out under one fixed tag.
 */
public class LogUtil {

	public static final String TAG = "NorvaRex";

	public static void E(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/**
	 * A null context (the static BaseActivity.context before any screen was made) is skipped
	 * instead of crashing.
	 */
	public static void showShortToast(Context context, String msg) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
