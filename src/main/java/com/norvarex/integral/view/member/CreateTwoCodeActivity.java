/*
 * Shows a QR code image built from the "twoCode" string passed in the launching intent, under a
 * titled header whose back button closes the screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

public class CreateTwoCodeActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title;
	private TextView tvBack;// 点击回到上一界面
	private ImageView iv_twoCode;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createtwocode);
		
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我要推荐");
		iv_twoCode = (ImageView) findViewById(R.id.iv_twocode);
		Intent intent = getIntent();
		// The launching intent must carry extras holding a "twoCode" string; getExtras() returns
		// null when no extras were added, and this call would then throw.
		String twoCode = intent.getExtras().getString("twoCode");
		Log.i("tag", twoCode);
		// Utils.createQRCode turns the string into a Bitmap, which the ImageView shows directly.
		Bitmap bitmap = Utils.createQRCode(twoCode);
		iv_twoCode.setImageBitmap(bitmap);

	}

	/**
	 * Umeng page and duration tracking under "CreateTwoCode", paired with the calls in onPause.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CreateTwoCode"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CreateTwoCode");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		}

	}

}
