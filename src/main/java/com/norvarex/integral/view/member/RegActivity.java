/*
 * Shows the registration agreement screen, sets the title bar text and closes itself when the back
 * view is tapped.
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

/**
 * 注册协议 (activity_reg 显示 R.string.reginfo)
 */
public class RegActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_back;
	private TextView tv_title_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("注册协议");
	}

	@Override
	public void onClick(View v) {
		// The back view is the only view given this listener, so any other id does nothing.
		if (R.id.back == v.getId()) {
			finish();
		}
	}
}
