/*
 * Shows two ranking pages, friends and area, in one shared WebView, switched by two tab labels.
 * The chosen tab is kept in the static NorvaRexApplication.flag_yingxiangli, so a later visit to
 * this screen opens on the same tab. setTab reads that flag, recolours the labels, shows the share
 * button only on the area tab and requests the matching page URL. A "0" area response also fills
 * the share fields that Share passes to OnekeyShare. Umeng page tracking starts in onResume and
 * ends in onPause.
 */
package com.norvarex.integral.view.know;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.callback.ShareContentCustomizer;
import com.norvarex.integral.model.bean.request.HaoYouPaiMingReq;
import com.norvarex.integral.model.bean.request.QuYuPaiMingReq;
import com.norvarex.integral.model.bean.response.HaoYouPaiMingResp;
import com.norvarex.integral.model.bean.response.QuYuPaiMingResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * 影响力排行榜: 好友排名 (left tab) and 区域排名 (right tab), each a page in the WebView; the button
 * shares the area ranking. NorvaRexApplication.flag_yingxiangli keeps the tab ("zuo"/"you").
 */
public class YingXiangLiActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_yingxiangli_back, tv_yingxiangli_haoyoupaiming, tv_yingxiangli_quyupaiming;
	private WebView wv_haoyoupaiming;
	private Button btn_yingxiangli;
	/**
	 * Written only in QuYuPaiMing's "0" branch and read by Share, so they stay null until such a
	 * response arrives.
	 */
	private String share_url, share_content, share_title, share_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yingxiangli);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YingXiangLi");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YingXiangLi");
		MobclickAgent.onPause(this);
	}

	private void init() {
		tv_yingxiangli_back = (TextView) findViewById(R.id.tv_yingxiangli_back);
		tv_yingxiangli_back.setOnClickListener(this);
		tv_yingxiangli_haoyoupaiming = (TextView) findViewById(R.id.tv_yingxiangli_haoyoupaiming);
		tv_yingxiangli_haoyoupaiming.setOnClickListener(this);
		tv_yingxiangli_quyupaiming = (TextView) findViewById(R.id.tv_yingxiangli_quyupaiming);
		tv_yingxiangli_quyupaiming.setOnClickListener(this);
		btn_yingxiangli = (Button) findViewById(R.id.btn_yingxiangli);
		btn_yingxiangli.setOnClickListener(this);
		wv_haoyoupaiming = (WebView) findViewById(R.id.wv_haoyoupaiming);
		wv_haoyoupaiming.getSettings().setDefaultTextEncodingName("utf-8");
		wv_haoyoupaiming.getSettings().setJavaScriptEnabled(true);
		setTab();
	}

	/**
	 * 按flag_yingxiangli显示好友排名或区域排名
	 */
	private void setTab() {
		// Only the exact string "zuo" selects the friends tab. Any other value, including null or
		// "you", selects the area tab.
		boolean zuo = "zuo".equals(NorvaRexApplication.flag_yingxiangli);
		// The active tab's text is white and the inactive one uses the tinted colour 0xFFFFCCBB.
		tv_yingxiangli_haoyoupaiming.setTextColor(zuo ? Color.WHITE : 0xFFFFCCBB);
		tv_yingxiangli_quyupaiming.setTextColor(zuo ? 0xFFFFCCBB : Color.WHITE);
		// The share button is hidden on the friends tab because only the area response fills the
		// share fields.
		btn_yingxiangli.setVisibility(zuo ? View.GONE : View.VISIBLE);
		if (zuo) {
			HaoYouPaiMing();
		} else {
			QuYuPaiMing();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.tv_yingxiangli_back == id) {
			finish();
		} else if (R.id.tv_yingxiangli_haoyoupaiming == id) {
			// Setting the static flag before setTab lets setTab pick the tab and keeps the choice
			// for the next time this screen opens.
			NorvaRexApplication.flag_yingxiangli = "zuo";
			setTab();
		} else if (R.id.tv_yingxiangli_quyupaiming == id) {
			NorvaRexApplication.flag_yingxiangli = "you";
			setTab();
		} else if (R.id.btn_yingxiangli == id) {
			Share();
		}
	}

	/**
	 * 好友排名
	 */
	public void HaoYouPaiMing() {
		showProgressDialog();
		HaoYouPaiMingReq req = new HaoYouPaiMingReq();
		req.code = "70017";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.HaoYouPaiMing(req, new BaseCallback<HaoYouPaiMingResp>(HaoYouPaiMingResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, HaoYouPaiMingResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("haoyoupaiming res: " + t.res);
					// On "0" the returned url replaces whatever the shared WebView was showing, so
					// switching tabs reloads it.
					if ("0".equals(t.res)) {
						wv_haoyoupaiming.loadUrl(t.url);
					} else {
						// "10" additionally calls Utils.Exit and closes this screen. Every non-"0"
						// result still toasts the server message.
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// A failure only dismisses the dialog, so the WebView keeps the previous tab's
				// page.
				stopProgressDialog();
			}
		});
	}

	/**
	 * 区域排名
	 */
	public void QuYuPaiMing() {
		showProgressDialog();
		QuYuPaiMingReq req = new QuYuPaiMingReq();
		req.code = "70018";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.QuYuPaiMing(req, new BaseCallback<QuYuPaiMingResp>(QuYuPaiMingResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, QuYuPaiMingResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("quyupaiming res: " + t.res);
					if ("0".equals(t.res)) {
						// Share() reads these fields.
						share_content = t.content;
						// share_url is the same address loaded into the WebView, so the shared
						// link points at the page shown here.
						share_url = t.url;
						share_image = t.image;
						share_title = t.title;
						wv_haoyoupaiming.loadUrl(t.url);
					} else {
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
			}
		});
	}

	/**
	 * 分享区域排名
	 */
	public void Share() {
		// ShareSDK is initialised on every click, before the OnekeyShare dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer());
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// The title, text and image come from the last "0" area response. share_url is reused as
		// the title link, content link and site link.
		oks.setTitle(share_title);
		oks.setTitleUrl(share_url);
		oks.setText(share_content);
		oks.setImageUrl(share_image);
		oks.setUrl(share_url);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(share_url);
		oks.show(this);
	}
}
