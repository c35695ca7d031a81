/*
 * Shows a scanned address in an in-app WebView with zoom and JavaScript enabled and file access
 * turned off. The address comes from the intent extra "url" and is loaded only when isWebUrl
 * accepts it; otherwise the page stays blank.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

/**
 * 扫描网址
 */

public class ScanHttpActivity extends BaseActivity implements View.OnClickListener  {
	private WebView wv_scan;
	private TextView left;
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanhttp);
		init();
	}
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("扫描结果");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String url = bundle.getString("url");
		
		wv_scan = (WebView) findViewById(R.id.wv_scan);
			// 解决中文网页乱码问题 
			wv_scan.getSettings().setDefaultTextEncodingName("utf-8");
			 // 启用zoom 
			 wv_scan.getSettings().setSupportZoom(true);
			 // 使用内置zoom控件 
			 wv_scan.getSettings().setBuiltInZoomControls(true);
			// 启用javascript 
			WebSettings settings = wv_scan.getSettings();
			// File access is turned off while JavaScript stays on for the loaded page.
			settings.setJavaScriptEnabled(true);
			settings.setAllowFileAccess(false);
		if (isWebUrl(url)) {
			wv_scan.loadUrl(url); 
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}
	}
}
