/*
 * Shows the signed-in user's point balance and point history, and lets the user open the rules
 * screen or a detail screen for one entry. onCreate binds the views in init and then calls
 * getMyPoint. Its callback fills the three balance labels, appends the history to HissList, stores
 * the rules text and rebuilds the list adapter. HissList backs both the adapter and onItemClick,
 * so a tapped position indexes the same entry that the row displays.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyPointReq;
import com.norvarex.integral.model.bean.response.MyPointResp;
import com.norvarex.integral.model.bean.response.object.MyPointHissObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的积分
 * 
 */
public class MyPointActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView tvBack;
	private TextView title;
	private TextView right;
	private ListView xListView;

	private TextView tv_nowpoint;// 当前积分
	private TextView tv_totalpoint;// 总积分
	private TextView tv_paypoint;// 已消费积分

	/**
	 * Holds the server's rules text for PointRuleActivity. It stays null until a successful
	 * response, so tapping the rules button before then sends a null extra.
	 */
	private String rule;// 积分规则
	/**
	 * Only grows: setData appends each response's entries and never clears them, so row positions
	 * stay aligned with this list.
	 */
	private List<MyPointHissObj> HissList = new ArrayList<MyPointHissObj>();

	private boolean isShowProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypoint);
		init();
		getMyPoint();
	}

	public void getMyPoint() {
		// Without a connection the screen shows a toast and makes no request, leaving the labels
		// and the list empty.
		if(!Utils.checkNetworkConnection(this)){
			Toast.makeText(context, "当前无网络，请检查重试",Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		MyPointReq req = new MyPointReq();
		req.code = "4001";
		req.id_user = Utils.getUserId();
		if (!isShowProgress) {
			isShowProgress = true;
			showProgressDialog();
		}
		NorvaRexApiProvider.getMyPoint(req, new BaseCallback<MyPointResp>(MyPointResp.class) {
			public void onSuccessful(int statusCode, Header[] headers, MyPointResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getMyPoint res: " + t.res);// 打印返回码
					// "0" means success; any other code shows the server's message instead.
					if ("0".equals(t.res)) {// 正常返回值处理
						setData(t.hiss);
						tv_nowpoint.setText(t.point_now.toString());// 当前积分
						tv_totalpoint.setText(t.point_his.toString());// 总积分
						// Spent points are lifetime minus current. For example, point_his "500"
						// and point_now "320" show 180. parseInt needs both values to be plain
						// integer strings.
						int his = Integer.parseInt(t.point_his);
						int now = Integer.parseInt(t.point_now);
						tv_paypoint.setText((his - now) + "");// 已消费积分
						rule = t.rule;// 积分规则
					} else {// 其它错误码处理
						// For code "10" the screen also calls Utils.Exit and closes itself before
						// the message toast appears.
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// On a transport failure only the progress dialog is closed; no message is shown.
				stopProgressDialog();
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyPoint");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyPoint");
		MobclickAgent.onPause(this);
	}

	private void setData(List<MyPointHissObj> list) {
		if (list != null) {
			HissList.addAll(list);
		}
		// A new adapter is built over the whole accumulated list on every call, replacing the
		// previous adapter.
		MyPointAdapter adapter = new MyPointAdapter(this, HissList);
		xListView.setAdapter(adapter);
	}

	// ------- 基础方法 ---------
	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("积分规则");
		right.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的积分");
		this.xListView = (ListView) findViewById(R.id.xlv_mypoint);
		xListView.setOnItemClickListener(this);
		this.tv_nowpoint = (TextView) findViewById(R.id.tv_nowpointinfo);
		this.tv_totalpoint = (TextView) findViewById(R.id.tv_totalpointinfo);
		this.tv_paypoint = (TextView) findViewById(R.id.tv_paypointinfo);
	}

	// ------- 类中方法 --------

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_edit:// 积分规则
			Intent intent = new Intent(this, PointRuleActivity.class);
			intent.putExtra("rule", rule);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(MyPointActivity.this, MyPointDetailActivity.class);
		// The keys "time", "point" and "type" must match the ones MyPointDetailActivity reads;
		// "type" carries the entry's remark.
		intent.putExtra("time", HissList.get(position).getTime_his());
		intent.putExtra("point", HissList.get(position).getPoint());
		intent.putExtra("type", HissList.get(position).getRemark_his());
		startActivity(intent);
	}
}
