/*
 * Shows one notice opened from MessageActivity's row click, with its title, publish time and
 * content taken from the intent extras "name_notice", "time_pub" and "content". The title bar back
 * button and the hardware back key both start a new MessageActivity and finish this screen, so the
 * list is rebuilt from its first page rather than picked up where it was left.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MessageDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_back;
	private TextView title;
	private TextView tv_msgtitle;
	private TextView tv_msgtime;
	private TextView tv_msgcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagedetail);
		init();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("msgDetail");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("msgDetail");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			Intent intent = new Intent(MessageDetailActivity.this,
					MessageActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void init() {
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的消息");// 设置标题文字

		tv_msgtitle = (TextView) findViewById(R.id.tv_msgtitle);
		tv_msgtime = (TextView) findViewById(R.id.tv_msgtime);
		tv_msgcontent = (TextView) findViewById(R.id.tv_msgcontent);

		Intent intent = getIntent();
		// Expects the extras placed by MessageActivity.onItemClick, of which only three are read
		// here.
		Bundle bundle = intent.getExtras();
		String content = bundle.getString("content");
		String name_notice = bundle.getString("name_notice");
		String time_pub = bundle.getString("time_pub");

		tv_msgtitle.setText(name_notice);
		tv_msgtime.setText(time_pub);
		tv_msgcontent.setText(content);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled the same as the back button: a new MessageActivity is started instead of
		// returning to the one underneath.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MessageDetailActivity.this,
					MessageActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
