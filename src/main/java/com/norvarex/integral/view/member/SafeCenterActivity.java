/*
 * Security-center menu with a back button and two rows: one opens FindPassActivity, the other
 * TipsActivity. Each row first checks the network and, when there is none, only shows a toast.
 * Otherwise it counts an analytics event and starts the screen. onResume and onPause report the
 * page to MobclickAgent under the name "SafeCenter".
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 安全中心页面
 *
 */
public class SafeCenterActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * 返回按钮
     */
    private TextView tvBack;
    /**
     * 页面title
     */
    private TextView title;
    /**
     * 修改密码页面跳转
     */
	RelativeLayout rela_intent1;
	/**
	 * 帮助中心页面跳转
	 */
	RelativeLayout rela_intent2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safecenter);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title=(TextView)findViewById(R.id.tv_title_name);
		title.setText("安全中心");
		rela_intent1=(RelativeLayout)findViewById(R.id.rela_intent1);
		rela_intent2=(RelativeLayout)findViewById(R.id.rela_intent2);
		rela_intent1.setOnClickListener(this);
		rela_intent2.setOnClickListener(this);
	}
	/**
	 * Page start here and page end in onPause use the same name "SafeCenter", so the two calls
	 * pair into one visit.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SafeCenter");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SafeCenter");
		MobclickAgent.onPause(this);
	}
   
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			//页面返回按钮退出当前页面
			finish();
		} else if (R.id.rela_intent1 == id) {
			// 判断是否有网络
			if (!Utils.checkNetworkConnection(SafeCenterActivity.this)) {
				// Without a network, no event is counted and no screen is opened.
				Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			} else {
				// The event is counted only when the screen is actually opened.
				MobclickAgent.onEvent(context,"991");//统计修改密码页面点击量
				//查詢密碼页面
				startActivity(new Intent(SafeCenterActivity.this,
						FindPassActivity.class));
			}
		} else if (R.id.rela_intent2 == id) {
			// 判断是否有网络
			if (!Utils.checkNetworkConnection(SafeCenterActivity.this)) {
				Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			} else {
				// Same rule as the other row, with event id "992".
				MobclickAgent.onEvent(context,"992");//统计帮助中心页面点击量
				//帮助中心页面
				startActivity(new Intent(SafeCenterActivity.this,
						TipsActivity.class));
			}
		}
	}
}
