/*
 * Lists the user's point tasks and sends a tap on an unfinished task to the screen where that task
 * can be done. init calls getMyTask, whose callback keeps the server's task list in rules and
 * passes it to a MyTaskAdapter. onItemClick reads the same list by position to check the
 * completion flag and pick a destination. Page views are reported to MobclickAgent in onResume and
 * onPause.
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
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyTaskReq;
import com.norvarex.integral.model.bean.response.MyTaskResp;
import com.norvarex.integral.model.bean.response.object.MyTaskObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.Header;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView mytask_tv_back;
	private TextView title;
	private ListView lv_mytask;

	private MyTaskAdapter adapter;
	/**
	 * Null until a successful response arrives. Rows exist only after it is set, so onItemClick
	 * can always index into it.
	 */
	private List<MyTaskObj> rules;// 显示规则

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytask);
		init();
	}

	private void init() {
		mytask_tv_back = (TextView) findViewById(R.id.back);
		mytask_tv_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);// 标题
		title.setText("我的任务");
		lv_mytask = (ListView) findViewById(R.id.lv_mytask);
		lv_mytask.setOnItemClickListener(this);
		getMyTask();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyTask");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyTask");
		MobclickAgent.onPause(this);
	}

	/**
	 * 点击事件的处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	public void getMyTask() {
		// Offline, the screen shows a toast and never fetches, so the list stays empty.
		if(!Utils.checkNetworkConnection(this)){
			Toast.makeText(context, "当前无网络，请检查重试",Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		MyTaskReq req = new MyTaskReq();
		// "4003" requests the task list and is sent with the current user's id.
		req.code = "4003";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.getMyTask(req, new BaseCallback<MyTaskResp>(MyTaskResp.class) {
			public void onSuccessful(int statusCode, Header[] headers, MyTaskResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getMyTask res: " + t.res);// 打印返回码
					if ("0".equals(t.res)) {// 正常返回值处理
						rules = t.rules;
						// If the list is null, the ListView is left without an adapter.
						if (rules != null) {
							adapter = new MyTaskAdapter(MyTaskActivity.this, rules);
							lv_mytask.setAdapter(adapter);
						}
					} else {// 其它错误码处理
						// Code "10" also calls Utils.Exit and closes the screen before the message
						// toast.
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
				stopProgressDialog();
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// "Y" marks a finished task; any other value, including null, counts as open.
		if ("Y".equals(rules.get(position).getFlag_task())) {
			Toast.makeText(context, "您已经完成过此任务", Toast.LENGTH_SHORT).show();
		} else {
			// Routing depends on row position, so the server must return tasks in a fixed order.
			// Positions 1 to 3 open ModifyMeActivity and 4 opens RepairShopActivity. Position 0 or
			// any position above 5 does nothing.
			if (position == 1) {// 完善个人资料
				startActivity(new Intent(this, ModifyMeActivity.class));
				finish();
			} else if (position == 2) {// 完善个人资料
				startActivity(new Intent(this, ModifyMeActivity.class));
				finish();
			} else if (position == 3) {// 完善个人资料
				startActivity(new Intent(this, ModifyMeActivity.class));
				finish();
			} else if (position == 4) {// 门店
				startActivity(new Intent(this, RepairShopActivity.class));
				finish();
			} else if (position == 5) {// 跳到主页标签页
				// Unlike the other branches, this one does not call finish, so the task screen
				// stays on the back stack.
				gotoZone();
			}
		}
	}

	private void gotoZone() {
		Intent intent = new Intent(MyTaskActivity.this, MainActivity.class);
		// Passes tab index 2 under the key "gototab" for MainActivity to read.
		intent.putExtra("gototab", 2);
		startActivity(intent);
	}
}
