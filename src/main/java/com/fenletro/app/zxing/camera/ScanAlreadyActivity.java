/*
 * Shows a title-bar screen with a back control and one button. The back control closes the screen,
 * and the button opens ZBarScanActivity. Analytics page tracking for the page name ScanAlready
 * starts in onResume and ends in onPause.
 */
package com.fenletro.app.zxing.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.ZBarScanActivity;
import com.umeng.analytics.MobclickAgent;

public class ScanAlreadyActivity extends BaseActivity implements OnClickListener{
	private TextView tvBack;
	private TextView title,tv_nameinfo,tv_pointinfo;
	private Button btn_scan_ok,btn_getpoint;
	private String point,name;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanalready);
		init();
	}

	/**
	 * Only the back control and the button get listeners, and onClick tells them apart by view id.
	 */
	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("扫码积分");//设置标题栏的标题
		btn_scan_ok = (Button) findViewById(R.id.btn_scan_ok2);
		btn_scan_ok.setOnClickListener(this);
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ScanAlready");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ScanAlready");
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}else if (R.id.btn_scan_ok2 == id) {
			goMip();
			
		}
		
	}
	/**
	 * Starts the scanner and then finishes this activity, which removes this screen from the back
	 * stack behind the scanner.
	 */
	private void goMip() {
		Intent intent = new Intent(context, ZBarScanActivity.class);
		startActivity(intent);
		finish();
		
	}
}
