/*
 * Fetches the signed-in user's delivery addresses and lets the user add one or edit one.
 * getReceiveAddr checks connectivity, shows a progress dialog and sends request code "3004" with
 * the user id. Its callback replaces addrs, toggles the empty-state image and rebinds the list
 * through setData and ReceiveaddrAdapter. onItemClick reads the tapped row from that same addrs
 * list, and finish hands the last tapped row back to the caller.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetReceiveAddrReq;
import com.norvarex.integral.model.bean.response.ReceiveaddrResp;
import com.norvarex.integral.model.bean.response.object.AddrsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Address list screen. The list is fetched again on every onStart, so changes made in
 * NewBuildActivity or WriteBuildActivity appear when the user comes back. A row tap, like the
 * row's edit icon, opens WriteBuildActivity.
 */
public class ReceiveaddrActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private TextView tv_back, title, tv_newBuild;
	private ListView lv_receiveaddr;
	private ReceiveaddrAdapter adapter;
	/**
	 * Replaced by each successful fetch just before setData gives it to a new adapter, so a tapped
	 * position indexes the rows on screen.
	 */
	private List<AddrsObj> addrs;
	/**
	 * Set to the row last sent to the editor by onItemClick; finish returns it to the caller.
	 */
	private AddrsObj addrsObj;
	private ImageView iv_nothing;
	private void setData(List<AddrsObj> list) {
		adapter = new ReceiveaddrAdapter(ReceiveaddrActivity.this, list);
		lv_receiveaddr.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiveaddr);
		init();
	}
	
	/**
	 * Wires the title bar, whose right-hand text view becomes the "new" button, and the row click
	 * listener. The adapter built here wraps an empty list; rows appear only after getReceiveAddr
	 * calls setData.
	 */
	private void init()
	{
		tv_back = (TextView)findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.tv_title_name);
		title.setText("收货地址");
		tv_newBuild = (TextView)findViewById(R.id.tv_edit);
		tv_newBuild.setText("新建");
		tv_newBuild.setOnClickListener(this);
		tv_newBuild.setVisibility(View.VISIBLE);
		lv_receiveaddr = (ListView)findViewById(R.id.lv_receiveaddr);
		iv_nothing=(ImageView) findViewById(R.id.iv_nothing);
		addrs = new ArrayList<AddrsObj>();
		adapter = new ReceiveaddrAdapter(ReceiveaddrActivity.this, addrs);
		lv_receiveaddr.setOnItemClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getReceiveAddr();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The new-address screen opens only with a network connection; otherwise a toast is shown
		// and any progress dialog is closed.
		case R.id.tv_edit:
			// 先判断网络是否打开
			boolean isOpen = Utils.checkNetworkConnection(this);
			if (!isOpen) {
				stopProgressDialog();
				Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
						.show();
			}else{
				Intent build = new Intent(this, NewBuildActivity.class);
				startActivity(build);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Offline, it returns before showing the dialog, so the previous rows stay. The request is
	 * asynchronous, and the callback closes the dialog on both success and failure.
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
					// Only res "0" replaces the list; with zero addresses the placeholder image is
					// shown above an empty list view.
					if ("0".equals(t.res)) {
						addrs = t.addrs;
						if(addrs.size()==0){
							iv_nothing.setVisibility(View.VISIBLE);
							iv_nothing.setBackgroundResource(R.drawable.nothing);
						}else{
							iv_nothing.setVisibility(View.GONE);
						}
						setData(addrs);
						adapter.notifyDataSetChanged();
						lv_receiveaddr.setAdapter(adapter);
					} else {
						// Any other res shows the server's msg; res "10" also calls Utils.Exit and
						// closes this screen.
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			// A transport failure only closes the dialog and logs, leaving the current rows as
			// they are.
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
				LogUtil.E("getReceiveAddr onFailure ");
			};

		});
	
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent edit = new Intent(this,WriteBuildActivity.class);

		// The editor opens only when none of the row's five fields, nor the first row's id, equals
		// the empty string. Since "".equals(null) is false, a null field does not block the tap.
		if (!"".equals(addrs.get(position).getName_addr())&&!"".equals(addrs.get(position).getPhone_addr())&&!"".equals(addrs.get(position).getAddr())&&!"".equals(addrs.get(position).getId_addr())&&!"".equals(addrs.get(position).getFlag_default())&&!"".equals(addrs.get(0).getId_addr())) {
			edit.putExtra("name", addrs.get(position).getName_addr());
			edit.putExtra("phone", addrs.get(position).getPhone_addr());
			edit.putExtra("addr", addrs.get(position).getAddr());
			edit.putExtra("addrid", addrs.get(position).getId_addr());
			edit.putExtra("flag", addrs.get(position).getFlag_default());
			addrs.get(0).getId_addr();
			addrsObj=addrs.get(position);
			startActivity(edit);
		}

	}
	@Override
	public void finish() {
		 // The result is set before finishing, which is when it goes to the caller. addrsObj stays
		 // null until a row passes the check in onItemClick, so the "addressobj" extra can be null.
		 Intent data=new Intent();
 		 Bundle bundle=new Bundle();
 		 bundle.putSerializable("addressobj", addrsObj);
 		 data.putExtras(bundle);
 		 this.setResult(RESULT_OK, data);
		super.finish();
	}
}
