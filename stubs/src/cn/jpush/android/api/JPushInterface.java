package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK's JPushInterface (push service): init/onResume/onPause do nothing, and
 * getRegistrationID gives an id that stays the same for the life of the install (a UUID made on
 * first use and kept in the SharedPreferences file "jpush"). No push messages ever arrive.
 */
public class JPushInterface {

	private static final String PREFS = "jpush";
	private static final String KEY_ID = "registration_id";

	private JPushInterface() {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static synchronized String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_ID, null);
		if (id == null || id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_ID, id).commit();
		}
		return id;
	}
}
