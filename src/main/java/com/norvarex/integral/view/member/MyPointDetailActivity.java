/*
 * Shows one point-history entry by copying the time, point and type strings that MyPointActivity
 * puts in the launch intent into three labels; the back button closes the screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;

/**
 * 我的积分详情
 * 
 */
public class MyPointDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView left;
	private TextView title;
	private TextView tv_mypointdetail_timeinfo;// 时间
	private TextView tv_mypointdetail_pointinfo;// 积分
	private TextView tv_mypointdetail_typeinfo;// 类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypointdetail);
		init();
	}

	// ------- 基础方法 ---------
	private void init() {
		this.left = (TextView) findViewById(R.id.back);// 返回
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);// 标题
		title.setText("积分详情");
		this.tv_mypointdetail_timeinfo = (TextView) findViewById(R.id.tv_mypointdetail_timeinfo);
		this.tv_mypointdetail_pointinfo = (TextView) findViewById(R.id.tv_mypointdetail_pointinfo);
		this.tv_mypointdetail_typeinfo = (TextView) findViewById(R.id.tv_mypointdetail_typeinfo);
		Intent intent = getIntent();
		// Extras are read by the same keys MyPointActivity writes. A key that is absent yields
		// null, and the matching label shows empty text.
		Bundle bundle = intent.getExtras();
		String time = bundle.getString("time");// 时间
		String type = bundle.getString("type");// 类型
		String point = bundle.getString("point");// 积分
		this.tv_mypointdetail_timeinfo.setText(time);
		this.tv_mypointdetail_pointinfo.setText(point);
		this.tv_mypointdetail_typeinfo.setText(type);
	}

	// ------- 类中方法 --------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
