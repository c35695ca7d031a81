/*
 * Address picker sharing the list flow of ReceiveaddrCopyActivity, but it writes to a separate
 * group of static fields, so both pickers can hold different selections at the same time. The list
 * is fetched when the screen starts and again when it resumes. It is bound through
 * ReceiveaddrAdapter and read back by position in onItemClick. Back and an accepted tap both just
 * finish: no result is set and no preference is written.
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
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetReceiveAddrReq;
import com.norvarex.integral.model.bean.response.ReceiveaddrResp;
import com.norvarex.integral.model.bean.response.object.AddrsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Address picker. A row tap stores the address in the NorvaRexApplication jiangpindizhi* fields
 * and closes the screen.
 */
public class ReceiveaddrCopyCopyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private TextView tv_back, title, tv_newBuild;
	private ListView lv_receiveaddr;
	private ReceiveaddrAdapter adapter;
	private List<AddrsObj> addrs;
	private String total;
	private AddrsObj addrsObj;
	private String name2;
	
	private void setData(List<AddrsObj> list) {
		adapter = new ReceiveaddrAdapter(ReceiveaddrCopyCopyActivity.this, list);
		lv_receiveaddr.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiveaddr);
		init();
	}
	
	private void init()
	{
		tv_back = (TextView)findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.tv_title_name);
		title.setText("收货地址");
		tv_newBuild = (TextView)findViewById(R.id.tv_edit);
		tv_newBuild.setText("新建");
		tv_newBuild.setVisibility(View.VISIBLE);
		tv_newBuild.setOnClickListener(this);
		lv_receiveaddr = (ListView)findViewById(R.id.lv_receiveaddr);
		// Starts empty so addrs is not null before the first response arrives and setData replaces
		// the adapter.
		addrs = new ArrayList<AddrsObj>();
		adapter = new ReceiveaddrAdapter(ReceiveaddrCopyCopyActivity.this, addrs);
		lv_receiveaddr.setOnItemClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getReceiveAddr();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getReceiveAddr();
		
		super.onResume();
		// Reported under the page name "ReceiveaddrCopy", the same name ReceiveaddrCopyActivity
		// uses, so analytics counts both screens as one page.
		MobclickAgent.onPageStart("ReceiveaddrCopy");
		MobclickAgent.onResume(this);
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReceiveaddrCopy");
		MobclickAgent.onPause(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike ReceiveaddrCopyActivity, back stores no preference flag before closing.
		case R.id.back:
			finish();
			break;
		case R.id.tv_edit:
			Intent build = new Intent(this, NewBuildActivity.class);
			startActivity(build);
			break;
		default:
			break;
		}
	}
	
	/**
	 * When offline it returns before the dialog. res "0" replaces addrs and rebinds, and "10"
	 * calls Utils.Exit and finishes. Other codes only show msg, and a transport failure only
	 * closes the dialog and logs.
	 */
	public void getReceiveAddr() {
		// 检查网络
		boolean isOpen = Utils.checkNetworkConnection(this);
		if (!isOpen) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		}
		//显示加载对话框
		showProgressDialog();

		GetReceiveAddrReq req = new GetReceiveAddrReq();
		req.code = "3004";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.getReceiveAddr(req, new BaseCallback<ReceiveaddrResp>(ReceiveaddrResp.class) {

			public void onSuccessful(int statusCode, Header[] headers, ReceiveaddrResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getReceiveAddr res: " + t.res);
					if ("0".equals(t.res)) {
						addrs = t.addrs;
						setData(addrs);
						adapter.notifyDataSetChanged();
						lv_receiveaddr.setAdapter(adapter);
					} else {
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
				LogUtil.E("getReceiveAddr onFailure ");
			};

		});
	
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same check as the other picker: the tapped row's five fields and the first row's id must
		// be non-empty, or the tap is ignored and the screen stays open.
		if (!"".equals(addrs.get(position).getName_addr().toString())&&!"".equals(addrs.get(position).getPhone_addr().toString())&&!"".equals(addrs.get(position).getAddr().toString())&&!"".equals(addrs.get(position).getId_addr().toString())&&!"".equals(addrs.get(position).getFlag_default().toString())&&!"".equals(addrs.get(0).getId_addr().toString())) {
			// The static fields keep the pick after this activity is gone; the next accepted tap
			// overwrites all four.
			NorvaRexApplication.jiangpindizhidizhi = addrs.get(position).getAddr().toString();
			NorvaRexApplication.jiangpindizhiphone = addrs.get(position).getPhone_addr().toString();
			NorvaRexApplication.jiangpindizhiname = addrs.get(position).getName_addr().toString();
			NorvaRexApplication.jiangpindizhiid = addrs.get(position).getId_addr().toString();
			finish();
		}

	}
}
