package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's OnekeyShare (the one-tap share panel): it collects the share fields,
 * and show() lets the user pick a platform from a list dialog (or, when the context is not an
 * Activity, takes the first one, Wechat). It then builds the ShareParams, lets the
 * ShareContentCustomizeCallback adjust them, and shares; the outcome is shown as a toast.
 * setNotification and disableSSOWhenAuthorize are accepted and have no effect.
 */
public class OnekeyShare {

	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME,
			ShortMessage.NAME };
	private static final String[] LABELS = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "短信" };

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String comment;
	private String site;
	private String siteUrl;
	private ShareContentCustomizeCallback customizeCallback;
	private Context context;

	/** Shows how a share ended, in the context show() was given. */
	private final PlatformActionListener toastListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		this.context = context;
		ShareSDK.initSDK(context);
		if (context instanceof Activity) {
			new AlertDialog.Builder(context)
					.setTitle("分享")
					.setItems(LABELS, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							shareTo(PLATFORMS[which]);
						}
					})
					.setNegativeButton("取消", null)
					.show();
		} else {
			shareTo(PLATFORMS[0]);
		}
	}

	private void shareTo(String name) {
		Platform platform = ShareSDK.getPlatform(name);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl);
		sp.setText(text);
		sp.setImageUrl(imageUrl);
		sp.setUrl(url);
		sp.setComment(comment);
		sp.setSite(site);
		sp.setSiteUrl(siteUrl);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, sp);
		}
		platform.setPlatformActionListener(toastListener);
		platform.share(sp);
	}
}
