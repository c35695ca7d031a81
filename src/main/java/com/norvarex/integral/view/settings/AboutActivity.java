/*
 * Shows the About screen and writes the installed app's versionName into tv_version, after the
 * prefix "版本号: ".
 */
package com.norvarex.integral.view.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

/**
 * 关于: 版本号和介绍文字.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private TextView left, title, tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("关于");
		tv_version = (TextView) findViewById(R.id.tv_version);
		// This asks PackageManager about the app's own package. If the name is not found, the
		// stack trace is printed and tv_version keeps its layout text.
		try {
			tv_version.setText("版本号: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.back == v.getId()) {
			finish();
		}
	}
}
