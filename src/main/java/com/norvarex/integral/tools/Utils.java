/*
 * Static helpers read the stored login and user values from the application's shared preferences,
 * check the network, build QR images, build a device identifier, log out, and guard against
 * repeated clicks. Each boolean status getter first checks an in-memory static flag and returns
 * true if it is set; otherwise it falls back to the stored preference with a default of false. A
 * true in memory therefore wins, and a false in memory defers to the stored value.
 */
package com.norvarex.integral.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.view.member.LoginActivity;

import org.json.JSONObject;

/**
 * Static helpers over NorvaRexApplication.sp. Exit uses mContext, so setmContext must run first or
 * Exit fails on null.
 */
public class Utils {

	/**
	 * Set through setmContext and used only by Exit to launch the login screen.
	 */
	private static Context mContext;

	public static void setmContext(Context mContext) {
		Utils.mContext = mContext;
	}

	/**
	 * A stored true still reports logged in while the in-memory flag is false, for example after a
	 * process restart.
	 */
	public static boolean isLogin() {
		if (NorvaRexApplication.isLogin)
			return NorvaRexApplication.isLogin;
		else
			return NorvaRexApplication.sp.getBoolean("islogin", false);
	}

	/**
	 * Returns null if the key was never written, and an empty string after Exit, so callers should
	 * treat both as no user.
	 */
	public static String getUserId() {
		return NorvaRexApplication.sp.getString("iduser", null);
	}

	/**
	 * Integer values default to 0 when the key is absent.
	 */
	public static int getTotal() {
		return NorvaRexApplication.sp.getInt("total", 0);
	}

	public static int getTotalNum() {
		return NorvaRexApplication.sp.getInt("totalnum", 0);
	}

	public static String getPhone() {
		return NorvaRexApplication.sp.getString("phone", null);
	}

	public static String getPass() {
		return NorvaRexApplication.sp.getString("pass", null);
	}

	public static String getName() {
		return NorvaRexApplication.sp.getString("username", null);
	}

	public static String getNickname() {
		return NorvaRexApplication.sp.getString("nickname", null);
	}

	public static String getShopid() {
		return NorvaRexApplication.sp.getString("shopid", null);
	}

	public static String getShopname() {
		return NorvaRexApplication.sp.getString("shopname", null);
	}

	public static String getSid() {
		return NorvaRexApplication.sp.getString("sid", null);
	}

	public static String getHomeType() {
		return NorvaRexApplication.sp.getString("hometype", null);
	}
	
	public static boolean isGetReward(){
		return NorvaRexApplication.sp.getBoolean("isgetreward", false);
	}
	
	/**
	 * Unlike the other flags this one defaults to true, so a fresh install counts as the first run
	 * until the key is stored as false.
	 */
	public static boolean isFirst() {
		return NorvaRexApplication.sp.getBoolean("isfirst", true);
	}

	public static boolean isShopToFirst() {
		if (NorvaRexApplication.isShopToFirst)
			return NorvaRexApplication.isShopToFirst;
		else
			return NorvaRexApplication.sp.getBoolean("isShopToFirst", false);
	}

	public static boolean isShowDialog() {
		if (NorvaRexApplication.isShowDialog)
			return NorvaRexApplication.isShowDialog;
		else
			return NorvaRexApplication.sp.getBoolean("isShowDialog", false);
	}

	public static boolean isScanFlag() {
		if (NorvaRexApplication.scanFlag)
			return NorvaRexApplication.scanFlag;
		else
			return NorvaRexApplication.sp.getBoolean("scanFlag", false);
	}

	public static boolean IsAddrToShop() {
		if (NorvaRexApplication.isAddrToShop)
			return NorvaRexApplication.isAddrToShop;
		else
			return NorvaRexApplication.sp.getBoolean("IsAddrToShop", false);
	}

	/**
	 * Returns null when encoding throws WriterException, after logging it, so callers must check
	 * before showing the image.
	 */
	public static Bitmap createQRCode(String text) {
		Bitmap code = null;
		try {
			code = EncodingHandler.createQRCode(text, 300);
		} catch (WriterException e) {
			LogUtil.E(e.toString());
		}
		return code;
	}

	/**
	 * Looks only at the active network, and only a fully connected one counts.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}

	/**
	 * Checks wifi first, then mobile, and also counts a connection that is still being set up, so
	 * it can return true when isConnected returns false.
	 */
	public static boolean checkNetworkConnection(Context context) {
		boolean netStatus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// wifi状态
		NetworkInfo wifiNetworkInfo = cwjManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 移动网络状态
		NetworkInfo mobileNetworkInfo = cwjManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
			netStatus = true;
		} else if (mobileNetworkInfo != null
				&& mobileNetworkInfo.isConnectedOrConnecting()) {
			netStatus = true;
		}
		return netStatus;
	}

	/**
	 * Builds JSON with the MAC and a device_id, trying the telephony id, then the MAC, then
	 * ANDROID_ID, and takes the first that is non-empty. Any exception is printed and the method
	 * returns null.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clears the user id, sid, login flag and avatar, but leaves phone and pass stored. commit
	 * writes synchronously before the login screen starts. FLAG_ACTIVITY_NEW_TASK lets the start
	 * succeed from a context that is not an Activity.
	 */
	public static void Exit() {
		NorvaRexApplication.isLogin = false;
		NorvaRexApplication.editor.putString("iduser", "");
		NorvaRexApplication.editor.putString("sid", "");
		NorvaRexApplication.editor.putBoolean("islogin", false);
		NorvaRexApplication.editor.putString("head", "");
		NorvaRexApplication.editor.commit();
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * Uses the wider checkNetworkConnection test, so a connection still being set up shows no
	 * message.
	 */
	public static void NoNet(Context context) {
		if (!Utils.checkNetworkConnection(context))
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Starts at 0, so the first call to Many always returns false.
	 */
	private static long lastClickTime;

	/**
	 * Returns true for calls within 2000 ms of the last accepted one, and only an accepted call
	 * moves the mark. For calls at 0, 1500 and 2100 ms the results are false, true and false,
	 * because 1500 does not reset the mark.
	 */
	public static boolean Many() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
