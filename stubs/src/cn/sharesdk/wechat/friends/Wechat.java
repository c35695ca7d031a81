package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Wechat platform (WeChat friends sharing): a Platform named NAME whose share
 * completes at once (see Platform).
 */
public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context, NAME);
	}

	/** WeChat's share parameters: the same fields as Platform.ShareParams. */
	public static class ShareParams extends Platform.ShareParams {
	}
}
