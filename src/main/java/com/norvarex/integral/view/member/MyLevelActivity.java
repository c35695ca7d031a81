/*
 * Shows the user's member level. init binds six text views and an image, then getMylevel asks the
 * server for the level data when a network connection is present. On a "0" result the six content
 * fields fill the six views in order, and content2 picks one of five level images by exact text
 * match. The title bar's right-hand text opens LevelActivity. MobclickAgent page and session
 * tracking starts in onResume and ends in onPause.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyLevelReq;
import com.norvarex.integral.model.bean.response.MyLevelResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class MyLevelActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvBack;
	private TextView title;
	private TextView right;
	private TextView tv_MyLevels1;
	private TextView tv_MyLevels2;
	private TextView tv_MyLevels3;
	private TextView tv_MyLevels4;
	private TextView tv_MyLevels5;
	private TextView tv_MyLevels6;
	private ImageView level_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylevel);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("等级");
		right = (TextView) findViewById(R.id.tv_edit);
		// The title bar's shared tv_edit view is relabelled as a level-description link and
		// handled in onClick.
		right.setText("等级说明");
		right.setOnClickListener(this);
		tv_MyLevels1 = (TextView) findViewById(R.id.tv_mylevels1);
		tv_MyLevels2 = (TextView) findViewById(R.id.tv_mylevels2);
		tv_MyLevels3 = (TextView) findViewById(R.id.tv_mylevels3);
		tv_MyLevels4 = (TextView) findViewById(R.id.tv_mylevels4);
		tv_MyLevels5 = (TextView) findViewById(R.id.tv_mylevels5);
		tv_MyLevels6 = (TextView) findViewById(R.id.tv_mylevels6);

		level_image = (ImageView) findViewById(R.id.level_image);

		// The data is fetched only on create, so returning from LevelActivity does not reload it.
		getMylevel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause for the page to be
		// counted.
		MobclickAgent.onPageStart("MyLevel"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyLevel");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_edit == id) {
			// This screen is not finished, so Back from LevelActivity returns here.
			startActivity(new Intent(MyLevelActivity.this, LevelActivity.class));
		}
	}

	public void getMylevel() {
		if (!Utils.checkNetworkConnection(MyLevelActivity.this)) {
			// Without a connection only a toast is shown, and the views keep their layout text.
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog();
			MyLevelReq req = new MyLevelReq();
			req.code = "4004";
			req.id_user = Utils.getUserId();

			NorvaRexApiProvider.getMyLevel(req,
					new BaseCallback<MyLevelResp>(MyLevelResp.class) {

						@Override
						public void onSuccessful(int statusCode, Header[] headers,
								MyLevelResp t) {
							stopProgressDialog();
	
							if (t != null) {
								LogUtil.E("getMyLevel res: " + t.res);
								if ("0".equals(t.res)) {
									// content1 through content6 go straight to tv_MyLevels1
									// through tv_MyLevels6 with no formatting.
									tv_MyLevels1.setText(t.content1);
									tv_MyLevels2.setText(t.content2);
									tv_MyLevels3.setText(t.content3);
									tv_MyLevels4.setText(t.content4);
									tv_MyLevels5.setText(t.content5);
									tv_MyLevels6.setText(t.content6);

									// Matching is by exact text of content2. Any value outside
									// these five leaves level_image showing the drawable from the
									// layout.
									if ("普通会员".equals(t.content2)) {
										level_image
												.setImageResource(R.drawable.putong);
									} else if ("铜牌会员".equals(t.content2)) {
										level_image
												.setImageResource(R.drawable.tongpai);
									} else if ("银牌会员".equals(t.content2)) {
										level_image
												.setImageResource(R.drawable.yinpai);
									} else if ("金牌会员".equals(t.content2)) {
										level_image
												.setImageResource(R.drawable.jinpai);
									} else if ("钻石会员".equals(t.content2)) {
										level_image
												.setImageResource(R.drawable.zuanshi);
									}
								} else {
									// A res of "10" calls Utils.Exit and finishes the screen, then
									// shows t.msg. Any other non-zero res only shows the toast.
									if ("10".equals(t.res)) {
										Utils.Exit();
										finish();
									}
									LogUtil.showShortToast(context, t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg, Throwable error) {
							// A failure only closes the dialog and shows the user nothing.
							stopProgressDialog();
						
						}
					});
		}
	}

}
