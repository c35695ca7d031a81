package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry class ShareSDK (social sharing): initSDK keeps the application
 * context, getPlatform gives one Platform object per known name (Wechat, WechatMoments, QQ, QZone,
 * ShortMessage; null for any other name), removeCookieOnAuthorize does nothing.
 */
public class ShareSDK {

	private static Context appContext;
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	private ShareSDK() {
	}

	public static synchronized void initSDK(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		if (app != appContext) {
			appContext = app;
			platforms.clear();
		}
	}

	public static synchronized Platform getPlatform(String name) {
		Platform p = platforms.get(name);
		if (p == null) {
			if (Wechat.NAME.equals(name)) {
				p = new Wechat(appContext);
			} else if (WechatMoments.NAME.equals(name)) {
				p = new WechatMoments(appContext);
			} else if (QQ.NAME.equals(name)) {
				p = new QQ(appContext);
			} else if (QZone.NAME.equals(name)) {
				p = new QZone(appContext);
			} else if (ShortMessage.NAME.equals(name)) {
				p = new ShortMessage(appContext);
			} else {
				return null;
			}
			platforms.put(name, p);
		}
		return p;
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
