/*
 * Shows the forum page inside a WebView. onCreate wires the back label, sets the WebView to UTF-8
 * with JavaScript enabled, and then calls LunTan at once. LunTan asks the server for the page
 * address using an empty ExitReq. A "0" result loads the returned url. Any other non-null result
 * toasts the server message, and "10" also calls Utils.Exit and closes the screen.
 */
package com.norvarex.integral.view.know;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ExitReq;
import com.norvarex.integral.model.bean.response.ZoneDetailResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

/**
 * 论坛
 */
public class LuntanActivity extends BaseActivity implements View.OnClickListener {
	private TextView left, title;
	private WebView wv_luntan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luntan);
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("论坛");
		wv_luntan = (WebView) findViewById(R.id.wv_luntan);
		wv_luntan.getSettings().setDefaultTextEncodingName("utf-8");
		wv_luntan.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		wv_luntan.setWebViewClient(new WebViewClient());
		LunTan();
	}

	@Override
	public void onClick(View v) {
		if (R.id.back == v.getId()) {
			finish();
		}
	}

	public void LunTan() {
		showProgressDialog();
		ExitReq req = new ExitReq();
		NorvaRexApiProvider.LunTan(req, new BaseCallback<ZoneDetailResp>(ZoneDetailResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, ZoneDetailResp t) {
				// Both callbacks dismiss the dialog opened at the start of LunTan, even when the
				// response body is null.
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("luntan res: " + t.res);
					if ("0".equals(t.res)) {
						wv_luntan.loadUrl(t.url);
					} else {
						// Only "10" adds Utils.Exit and finish; every non-"0" code still reaches
						// the toast below.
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
				// A failure only dismisses the dialog, so the WebView stays blank with no message.
				stopProgressDialog();
			}
		});
	}
}
