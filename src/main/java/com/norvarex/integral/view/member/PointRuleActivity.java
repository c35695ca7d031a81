/*
 * Displays the points rules page, whose address arrives as the "rule" extra of the starting
 * intent, in a WebView with zoom and JavaScript enabled; the back button closes the screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

public class PointRuleActivity extends BaseActivity implements View.OnClickListener {
	private TextView left,title;
	private WebView wv_pointlevel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointrule);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title=(TextView) findViewById(R.id.tv_title_name);
		title.setText("积分规则");
		Intent intent=getIntent();
		// The starting intent must carry extras that include "rule"; getExtras returns null when
		// no extras were added, and the call fails here before any page loads.
		String rule=intent.getExtras().getString("rule");
		wv_pointlevel=(WebView) findViewById(R.id.wv_pointlevel);
		wv_pointlevel.getSettings().setDefaultTextEncodingName("utf-8");
		wv_pointlevel.getSettings().setSupportZoom(true);
		wv_pointlevel.getSettings().setBuiltInZoomControls(true);
		WebSettings settings = wv_pointlevel.getSettings();
		settings.setJavaScriptEnabled(true);
		wv_pointlevel.loadUrl(rule);

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
			
		}
	}
}
