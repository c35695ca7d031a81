/*
 * Shows the member level description page. On creation it sets up the title bar and a WebView with
 * zoom, JavaScript and plugins enabled, then asks the server for the level rule. The request runs
 * only when a network connection is found; otherwise a toast is shown and the WebView stays empty.
 * On a response with res 0 the WebView loads the returned rule as a URL, and a progress dialog
 * covers the time between the request and either callback.
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyLevelReq;
import com.norvarex.integral.model.bean.response.MyLevelResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

/**
 * 等级说明
 * 
 */
public class LevelActivity extends BaseActivity implements OnClickListener {

	private TextView left;
	private TextView right;
	private TextView title;
	private WebView wv_viplevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);

		init();
	}

	/**
	 * The WebView is configured before getMylevel runs, because the success callback loads the
	 * rule into it.
	 */
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("等级说明");

		wv_viplevel = (WebView) findViewById(R.id.wv_viplevel);
		wv_viplevel.getSettings().setDefaultTextEncodingName("utf-8");
		wv_viplevel.getSettings().setSupportZoom(true); // 支持缩放
		wv_viplevel.getSettings().setBuiltInZoomControls(true); // 启用内置缩放装置
		wv_viplevel.getSettings().setJavaScriptEnabled(true); // 启用JS脚本
		wv_viplevel.getSettings().setPluginState(WebSettings.PluginState.ON); // 启用插件支持
		wv_viplevel.setWebChromeClient(new WebChromeClient());
		getMylevel();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the back view is registered with this listener, so only that id is handled.
		if (R.id.back == id) {
			finish();
		}
	}

	public void getMylevel() {
		// When there is no connection the request is skipped entirely and no progress dialog is
		// opened.
		if (!Utils.checkNetworkConnection(LevelActivity.this)) {
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		} else {
			showProgressDialog();
			MyLevelReq mReq = new MyLevelReq();
			// The request code is sent exactly as given, with the current user id.
			mReq.code = "4004";
			mReq.id_user = Utils.getUserId();
			NorvaRexApiProvider.getMyLevel(mReq,
					new BaseCallback<MyLevelResp>(MyLevelResp.class) {

						@Override
						public void onSuccessful(int statusCode, Header[] header,
								MyLevelResp t) {
							stopProgressDialog();
							// A null response only closes the dialog; nothing is loaded or shown.
							if (t != null) {
								LogUtil.E("getMyLevel res: " + t.res);
								if ("0".equals(t.res)) {

									// The rule field is treated as a URL, not as HTML content.
									wv_viplevel.loadUrl(t.rule);
								} else {
									// A res of 10 signs the user out through Utils.Exit and closes
									// this screen; the server message is toasted for every
									// non-zero res, including 10.
									if ("10".equals(t.res)) {
										Utils.Exit();
										finish();
									}
									LogUtil.showShortToast(context, t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] header,String msg,
								Throwable tb) {
							// A failure only closes the progress dialog, with no message, so the
							// page stays blank.
							stopProgressDialog();

						}

					});
		}
	}
}
