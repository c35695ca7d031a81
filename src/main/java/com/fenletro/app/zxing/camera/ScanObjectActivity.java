/*
 * Displays the result of a scan from four Intent extras: a result code, a message, a product name
 * and a point count. init picks an icon and texts for each code. The back control, the OK button
 * and the hardware back key all schedule the same delayed return. After 300 ms, a Timer thread
 * closes this activity through MyActivityManager and restarts ZBarScanActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Each of these actions is skipped while Utils.Many() returns true.
 */
package com.fenletro.app.zxing.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.ZBarScanActivity;
import com.norvarex.integral.global.MyActivityManager;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ScanObjectActivity extends BaseActivity implements OnClickListener {
	private TextView tvBack, tv_gongxi;
	private TextView title, tv_nameinfo, tv_pointinfo;
	private Button btn_scan_ok, btn_getpoint;
	private ImageView iv_success;
	private String point, name;
	private String res;
	private String msg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanobject);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("扫码积分");// 设置标题栏的标题
		iv_success = (ImageView) findViewById(R.id.iv_scan);
		tv_nameinfo = (TextView) findViewById(R.id.tv_namescan);
		// All four extras are read once here. res selects the branch below, and the other three
		// only supply display text.
		point = getIntent().getStringExtra("product_point");
		name = getIntent().getStringExtra("product_name");
		res = getIntent().getStringExtra("res");
		msg = getIntent().getStringExtra("msg");
		tv_gongxi = (TextView) findViewById(R.id.tv_gongxinin);
		tv_pointinfo = (TextView) findViewById(R.id.tv_pointscan);
		btn_scan_ok = (Button) findViewById(R.id.btn_scan_ok);
		btn_scan_ok.setOnClickListener(this);
		// Show the scan result according to the result code passed in
		if ("0".equals(res)) {
			// Code 0 is the only branch that fills tv_gongxi and builds the points line from
			// point, so point "5" gives 获得5积分. Codes 1 and 9 show only msg, and codes 2 and 8 also
			// show the name. Any other code, or a null res, leaves the layout's own texts and icon
			// as they are.
			iv_success.setBackgroundResource(R.drawable.success);
			tv_gongxi.setText(msg);
			tv_pointinfo.setText("获得" + point + "积分");
			tv_nameinfo.setText(name);
		} else if ("1".equals(res)) {
			iv_success.setBackgroundResource(R.drawable.empty_failed);
			tv_pointinfo.setText(msg);
		} else if ("2".equals(res)) {
			iv_success.setBackgroundResource(R.drawable.empty_failed);
			tv_pointinfo.setText(msg);
			tv_nameinfo.setText(name);
		} else if ("8".equals(res)) {
			iv_success.setBackgroundResource(R.drawable.success);
			tv_pointinfo.setText(msg);
			tv_nameinfo.setText(name);
		} else if ("9".equals(res)) {
			iv_success.setBackgroundResource(R.drawable.empty_failed);
			tv_pointinfo.setText(msg);
		}

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ScanObject");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ScanObject");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// When Utils.Many() returns true, the click is ignored.
		if(!Utils.Many()){
			int id = v.getId();
			if (R.id.back == id) {
				// The task runs on the Timer's own thread after 300 ms. It closes this activity
				// through MyActivityManager rather than finish(). CLEAR_TOP makes the system clear
				// the activities above an existing ZBarScanActivity and bring it to the front.
				TimerTask task = new TimerTask() {
					public void run() {
						MyActivityManager.getInstance().finishActivity(ScanObjectActivity.class);
						Intent intent=new Intent(ScanObjectActivity.this, ZBarScanActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				};
				Timer timer = new Timer();
				timer.schedule(task, 300);
			} else if (R.id.btn_scan_ok == id) {
				// This is the same delayed return as the back control.
				TimerTask task = new TimerTask() {
					public void run() {
						MyActivityManager.getInstance().finishActivity(ScanObjectActivity.class);
						Intent intent=new Intent(ScanObjectActivity.this, ZBarScanActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				};
				Timer timer = new Timer();
				timer.schedule(task, 300);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys, and the back key while Utils.Many() is true, schedule nothing. The method
		// returns false in every case.
		if(keyCode == KeyEvent.KEYCODE_BACK && !Utils.Many()) {
			// Return to the scanner after a short delay
			TimerTask task = new TimerTask() {
				public void run() {
					MyActivityManager.getInstance().finishActivity(ScanObjectActivity.class);
					Intent intent=new Intent(ScanObjectActivity.this, ZBarScanActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			};
			Timer timer = new Timer();
			timer.schedule(task, 300);
		}
		return false;
	}

}
