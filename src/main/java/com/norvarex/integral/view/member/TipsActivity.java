/*
 * Shows the help-centre screen with its title set in code. Tapping the back view closes the
 * screen.
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

/**
 * 帮助中心: 账号安全提示的文字在布局中.
 */
public class TipsActivity extends BaseActivity implements View.OnClickListener {

	private TextView left, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("帮助中心");
	}

	@Override
	public void onClick(View v) {
		// The back view is the only one given this listener, so any other id does nothing.
		if (R.id.back == v.getId()) {
			finish();
		}
	}
}
