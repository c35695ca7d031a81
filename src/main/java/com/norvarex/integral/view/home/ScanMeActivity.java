/*
 * Shows the signed-in user's own QR card: name, phone, a text line, an avatar, and a QR code image
 * drawn from a URL the server supplies. init binds the views and calls MyTwoCode once, which sends
 * request code 10017 with the user id and fills the views from the reply. A res of "10" logs out
 * via Utils.Exit and closes the screen, other non-zero codes only show the server message, and a
 * network failure just closes the progress dialog. Page analytics are reported through
 * MobclickAgent in onResume and onPause.
 */
package com.norvarex.integral.view.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyTwoCodeReq;
import com.norvarex.integral.model.bean.response.MyTwoCodeResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * 扫一扫 --扫我
 */

public class ScanMeActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvBack;
	private TextView title;
	private TextView tv_scanname;
	private TextView tv_scanphone;
	private TextView tv_mytwocode;
	private ImageView iv_mytwocode;
	private ImageView iv_scanhead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanme);
		init();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ScanMe");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ScanMe");
		MobclickAgent.onPause(this);
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("扫我");

		tv_scanname = (TextView) findViewById(R.id.tv_scanname);
		tv_scanphone = (TextView) findViewById(R.id.tv_scanphone);
		tv_mytwocode = (TextView) findViewById(R.id.tv_mytwocode);
		iv_mytwocode = (ImageView) findViewById(R.id.iv_mytwocode);
		iv_scanhead = (ImageView) findViewById(R.id.iv_scanhead);
		this.MyTwoCode();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			this.finish();
		}
	}

	public void MyTwoCode() {
		// Offline, nothing is requested and nothing retries, so the views stay empty until the
		// screen is created again.
		if (!Utils.checkNetworkConnection(ScanMeActivity.this)) {
			Toast.makeText(ScanMeActivity.this, "当前无网络，请检查重试",
					Toast.LENGTH_SHORT).show();
		} else {
			this.showProgressDialog();
			MyTwoCodeReq req = new MyTwoCodeReq();
			req.id_user = Utils.getUserId();
			req.code = "10017";
			NorvaRexApiProvider.ScanMe(req,
					new BaseCallback<MyTwoCodeResp>(MyTwoCodeResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, MyTwoCodeResp response) {
							ScanMeActivity.this.stopProgressDialog();
							if (response != null) {
								LogUtil.E("scanme res: " + response.res);
								// Every view is filled only when res is "0", from response.user,
								// response.content and response.url.
								if ("0".equals(response.res)) {
									tv_scanname.setText(response.user
											.getName_user());
									tv_scanphone
											.setText(response.user
													.getPhone());
									tv_mytwocode
											.setText(response.content);
									// 显示头像
									if (!"".equals(response.user.getHead())) {
										BitmapUtil util = BitmapUtil
												.getInstance(ScanMeActivity.this);
										util.download(
												iv_scanhead,
												NorvaRexApplication.qian_zhui
														+ response.user
																.getHead());
									}
									// 显示二维码
									Bitmap creatMyCode = Utils
											.createQRCode(response.url);
									iv_mytwocode.setImageBitmap(creatMyCode);
								} else {
									// Code "10" logs out and closes the screen before the message
									// toast; any other code leaves the screen open with its views
									// unfilled.
									if ("10".equals(response.res)) {
										Utils.Exit();
										ScanMeActivity.this.finish();
									}
									LogUtil.showShortToast(context,
											response.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// On failure only the dialog is closed; no message appears and the
							// views stay blank.
							ScanMeActivity.this.stopProgressDialog();

						}
					});
		}

	}
}
