/*
 * Shows one item's detail page in a WebView and lets the user toggle its collected state, open its
 * comments or share it. init reads id_whiff, is_collection, num_collection and num_comments from
 * the launching Intent's extras, fills the counters and icon, then requests the page URL. onClick
 * routes the three bottom buttons to ShouCang, the comment screen or GetShare. The collected state
 * is kept in the icon's tag ("hong" or "bai") together with num_shoucang, and id_whiff is sent
 * with every request. GetShare must fill the share_* fields before Share builds the share sheet
 * from them.
 */
package com.norvarex.integral.view.shoppingcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.callback.ShareContentCustomizer;
import com.norvarex.integral.model.bean.request.GetShareReq;
import com.norvarex.integral.model.bean.request.ShouCangReq;
import com.norvarex.integral.model.bean.request.YiDianTongDetailReq;
import com.norvarex.integral.model.bean.response.GetShareResp;
import com.norvarex.integral.model.bean.response.ShouCangResp;
import com.norvarex.integral.model.bean.response.YiDianTongDetailResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class YiDianTongDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView left, title;
	private RelativeLayout rela_yidiantongdetail_shoucang, rela_yidiantongdetail_pinglun, rela_yidiantongdetail_fenxiang;
	private TextView tv_yidiantongdetail_shoucang, tv_yidiantongdetail_pinglun;
	private WebView wv_yidiantongdetail;
	private ImageView iv_yidiantongdetail_shoucang;
	/**
	 * Filled from a successful share response in GetShare and read by Share; they stay null until
	 * a share request succeeds.
	 */
	private String share_url, share_content, share_title, share_image;
	/**
	 * Collection count shown next to the icon; it starts from num_collection and moves by one on
	 * each toggle in onClick.
	 */
	private int num_shoucang;
	/**
	 * codes holds the request code of the last toggle, which ShouCang uses to pick its endpoint;
	 * id_whiff is the item id taken from the extras.
	 */
	private String codes, id_whiff;
	private TextView right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yidiantongdetail);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YiDianTongDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YiDianTongDetail");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("圈子详情");
		iv_yidiantongdetail_shoucang = (ImageView) findViewById(R.id.iv_yidiantongdetail_shoucang);
		rela_yidiantongdetail_shoucang = (RelativeLayout) findViewById(R.id.rela_yidiantongdetail_shoucang);
		rela_yidiantongdetail_pinglun = (RelativeLayout) findViewById(R.id.rela_yidiantongdetail_pinglun);
		rela_yidiantongdetail_fenxiang = (RelativeLayout) findViewById(R.id.rela_yidiantongdetail_fenxiang);
		rela_yidiantongdetail_shoucang.setOnClickListener(this);
		rela_yidiantongdetail_pinglun.setOnClickListener(this);
		rela_yidiantongdetail_fenxiang.setOnClickListener(this);
		tv_yidiantongdetail_shoucang = (TextView) findViewById(R.id.tv_yidiantongdetail_shoucang);
		tv_yidiantongdetail_pinglun = (TextView) findViewById(R.id.tv_yidiantongdetail_pinglun);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is used without a null check, so the screen must be started with these extras.
		id_whiff = bundle.getString("id_whiff");
		String is_collection = bundle.getString("is_collection");
		String num_collection = bundle.getString("num_collection");
		String num_comments = bundle.getString("num_comments");
		// num_collection must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException and init stops here; "12" gives num_shoucang 12.
		num_shoucang = Integer.valueOf(num_collection);
		wv_yidiantongdetail = (WebView) findViewById(R.id.wv_yidiantongdetail);
		wv_yidiantongdetail.getSettings().setDefaultTextEncodingName("utf-8");
		wv_yidiantongdetail.getSettings().setSupportZoom(true);
		wv_yidiantongdetail.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
		wv_yidiantongdetail.getSettings().setUseWideViewPort(true);
		wv_yidiantongdetail.getSettings().setJavaScriptEnabled(true);
		WebSettings settings = wv_yidiantongdetail.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		tv_yidiantongdetail_shoucang.setText(num_collection);
		tv_yidiantongdetail_pinglun.setText(num_comments);
		// The tag mirrors the drawable so onClick can read the state without comparing images: "Y"
		// shows qz_z2 tagged "hong", and any other value, null included, shows qz_z tagged "bai".
		if ("Y".equals(is_collection)) {
			iv_yidiantongdetail_shoucang.setImageResource(R.drawable.qz_z2);
			iv_yidiantongdetail_shoucang.setTag("hong");
		} else {
			iv_yidiantongdetail_shoucang.setImageResource(R.drawable.qz_z);
			iv_yidiantongdetail_shoucang.setTag("bai");
		}
		// Runs after the WebView settings above, so they are in place before the returned URL is
		// loaded.
		YiDianTongDetail(id_whiff);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.rela_yidiantongdetail_shoucang == id) {
			// With no connection the toggle is refused, so icon, tag and count stay unchanged.
			if (!Utils.checkNetworkConnection(context)) {
				Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			} else {
				// Icon, tag and count change before the request is sent. Example: "hong" with
				// count 5 becomes "bai" with 4 and code 7005; "bai" with 5 becomes "hong" with 6
				// and code 7004.
				if ("hong".equals(iv_yidiantongdetail_shoucang.getTag())) {
					iv_yidiantongdetail_shoucang.setImageResource(R.drawable.qz_z);
					num_shoucang--;
					tv_yidiantongdetail_shoucang.setText(num_shoucang + "");
					iv_yidiantongdetail_shoucang.setTag("bai");
					codes = "7005";
				} else {
					iv_yidiantongdetail_shoucang.setImageResource(R.drawable.qz_z2);
					num_shoucang++;
					tv_yidiantongdetail_shoucang.setText(num_shoucang + "");
					iv_yidiantongdetail_shoucang.setTag("hong");
					codes = "7004";
				}
				ShouCang(codes, id_whiff);
			}
		} else if (R.id.rela_yidiantongdetail_pinglun == id) {
			// The comment screen reads its item id from this application-wide field, not from
			// Intent extras, so it is set before starting it.
			NorvaRexApplication.yidiantongid = id_whiff;
			startActivity(new Intent(this, YiDianTongPingLunActivity.class));
		} else if (R.id.rela_yidiantongdetail_fenxiang == id) {
			GetShare();
		}
	}

	/**
	 * 一点通详细内容
	 */
	public void YiDianTongDetail(String id_whiff) {
		Utils.NoNet(this);
		YiDianTongDetailReq req = new YiDianTongDetailReq();
		req.code = "7002";
		req.id_whiff = id_whiff;
		// Only res "0" loads the page. Res "10" calls Utils.Exit and finishes the screen, and
		// every other non-"0" result also toasts the server message. A null body or a failure
		// leaves the WebView empty.
		NorvaRexApiProvider.YiDianTongDetail(req, new BaseCallback<YiDianTongDetailResp>(YiDianTongDetailResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, YiDianTongDetailResp t) {
				if (t != null) {
					LogUtil.E("yidiantongdetail res: " + t.res);
					if ("0".equals(t.res)) {
						wv_yidiantongdetail.loadUrl(t.url);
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

			}
		});
	}

	/**
	 * 一点通收藏
	 */
	public void ShouCang(String codes, String id_whiff) {
		// Both endpoints get the same request and callback; only the code decides which is called.
		ShouCangReq req = new ShouCangReq();
		req.code = codes;
		req.id_user = Utils.getUserId();
		req.id_whiff = id_whiff;
		BaseCallback<ShouCangResp> callback = new BaseCallback<ShouCangResp>(ShouCangResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, ShouCangResp t) {
				if (t != null) {
					// Only res "10" is acted on; other results and failures leave the icon and
					// count as onClick set them.
					if ("10".equals(t.res)) {
						Utils.Exit();
						finish();
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {

			}
		};
		// "7005" is the code onClick sets when leaving the "hong" state, so it goes to
		// QuXiaoShouCang; any other code goes to ShouCang.
		if ("7005".equals(codes)) {
			NorvaRexApiProvider.QuXiaoShouCang(req, callback);
		} else {
			NorvaRexApiProvider.ShouCang(req, callback);
		}
	}

	/**
	 * 分享
	 * **/
	public void GetShare() {
		// The dialog opened here is closed in both callbacks.
		showProgressDialog();
		GetShareReq req = new GetShareReq();
		req.code = "7008";
		req.id_whiff = id_whiff;
		NorvaRexApiProvider.GetShare(req, new BaseCallback<GetShareResp>(GetShareResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, GetShareResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getshare res: " + t.res);
					// Share reads the share_* fields, so they are assigned before it is called.
					if ("0".equals(t.res)) {
						share_content = t.content;
						share_url = t.url;
						share_image = t.image;
						share_title = t.title;
						Share();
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
	 * 初始化shareSDK， 一键分享
	 */
	public void Share() {
		// initSDK runs on each share, right before the OnekeyShare sheet is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer());
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle(share_title);
		// titleUrl跳转链接
		oks.setTitleUrl(share_url);
		// text是分享文本
		oks.setText(share_content);

		// imageUrl网络图片的url
		oks.setImageUrl(share_image);
		// url分享链接
		oks.setUrl(share_url);
		// comment是我对这条分享的评论
		oks.setComment("评论。。。");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(share_url);

		// 启动分享GUI
		oks.show(this);
	}
}
