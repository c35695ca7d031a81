/*
 * Edits one saved address: the name, phone, address text, default flag and address id arrive as
 * Intent extras, tv_edit saves the changes and btn_deleteaddr deletes the address. onSave
 * validates the fields in a fixed order and then sends code "3005" with the current flag, while
 * onDeleteaddr sends code "3009" with the same id_addr. Both requests handle the reply the same
 * way. On res "0" they show a success toast and close the screen. On res "10" they call
 * Utils.Exit, close the screen and still show t.msg. Any other non-null reply shows the server
 * message.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.DeleteaddrReq;
import com.norvarex.integral.model.bean.request.NewBuildaddrReq;
import com.norvarex.integral.model.bean.response.DeleteaddrResp;
import com.norvarex.integral.model.bean.response.NewBuildaddrResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.CheckLegal;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class WriteBuildActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView title,tvBack,tv_save;
	private Button btn_deleteaddr;
	private EditText et_name,et_phone,et_addr;
	private CheckBox cb_default;
	/**
	 * flag is the flag_default sent on save: "1" for an address that is the default, otherwise
	 * what the user toggles cb_default to.
	 */
	private String flag = "0",flag_de,id_addr;
	
	private LinearLayout rela_writebulidaddrmain ;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writebulidaddr);
		
		init();
	}

	private void init(){
		tvBack=(TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);

		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("编辑收货地址");
		
		tv_save = (TextView) findViewById(R.id.tv_edit);
		tv_save.setText("保存");
		tv_save.setVisibility(View.VISIBLE);
		tv_save.setOnClickListener(this);
		
		btn_deleteaddr=(Button) findViewById(R.id.btn_deleteaddr);
		btn_deleteaddr.setOnClickListener(this);
		
		et_name =(EditText) findViewById(R.id.et_modifyaddrname);
		et_phone =(EditText) findViewById(R.id.et_modifyaddrphone);
		et_addr =(EditText) findViewById(R.id.et_modifyaddr);
		
		rela_writebulidaddrmain =(LinearLayout) findViewById(R.id.rela_writebulidaddrmain);
		rela_writebulidaddrmain.setOnClickListener(this);
		Intent intent = getIntent();
		// The extras must carry name, phone, addr, flag and addrid; flag is compared with equals
		// below, so it must not be null.
		Bundle bundle = intent.getExtras();
		String name_addr = bundle.getString("name");
		String phone_addr = bundle.getString("phone");
		String addr = bundle.getString("addr");
		flag_de = bundle.getString("flag");
		
		id_addr = bundle.getString("addrid");
		
		et_name.setText(name_addr);
		et_phone.setText(phone_addr);
		et_addr.setText(addr);
		
		cb_default = (CheckBox) findViewById(R.id.cb_default);
		
		// For a default address ("1") the box is locked checked and delete is hidden, so it can be
		// neither removed nor un-defaulted here; any other value starts unchecked with delete
		// shown.
		if(flag_de.equals("1")){
			flag = "1";
			cb_default.setChecked(true);
			cb_default.setEnabled(false);
			btn_deleteaddr.setVisibility(View.GONE);
		}else{
			cb_default.setChecked(false);
			cb_default.setEnabled(true);
			btn_deleteaddr.setVisibility(View.VISIBLE);
		}

		// Attached after the initial setChecked, so that call does not change flag; for a default
		// address, whose box is disabled, flag stays "1".
		cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					flag = "1";
				}else{
					flag = "0";
				}
			}
		});
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Start and end use the same page name "WriteBuild" so the analytics library can pair
		// them.
		MobclickAgent.onPageStart("WriteBuild"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WriteBuild");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if(R.id.tv_edit == id) {
			onSave();
		}else if(R.id.btn_deleteaddr == id){
			onDeleteaddr();
		}else if(R.id.rela_writebulidaddrmain == id){
			// Tapping the background layout hides the cursors of all three fields and the soft
			// keyboard.
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
				et_name.setCursorVisible(false);
				et_phone.setCursorVisible(false);
				et_addr.setCursorVisible(false);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public void onSave() {

		// Checks stop at the first failure and show one toast, in this order: network, name,
		// phone, phone format, address. Fields are compared after trim(), so a name of "   "
		// counts as empty, yet the request below sends the untrimmed text.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		} else if ("".equals(et_name.getText())
				|| "".equals(et_name.getText().toString().trim())
				|| "".equals(et_name.getText())
				|| "".equals(et_name.getText().toString().trim())) {
			Toast.makeText(context, "姓名不能为空!", Toast.LENGTH_SHORT).show();
		} else if ("".equals(et_phone.getText())
				|| "".equals(et_phone.getText().toString().trim())
				|| "".equals(et_phone.getText())
				|| "".equals(et_phone.getText().toString().trim())) {
			Toast.makeText(context, "电话不能为空!", Toast.LENGTH_SHORT).show();
		}    else if ("".equals(et_phone.getText())
				|| "".equals(et_phone.getText().toString().trim())
				|| !CheckLegal.isphone(et_phone.getText().toString().trim())) {
 				// CheckLegal.isphone judges the trimmed phone; a blank phone never reaches it
 				// because the previous branch already matched.
 				Toast.makeText(context, "请输入正确的手机号！",
						 Toast.LENGTH_SHORT).show();
		}   else if ("".equals(et_addr.getText())
				|| "".equals(et_addr.getText().toString().trim())
				|| "".equals(et_addr.getText())
				|| "".equals(et_addr.getText().toString().trim())) {
			Toast.makeText(context, "收货地址不能为空!", Toast.LENGTH_SHORT).show();
		}  else {
			showProgressDialog();
			NewBuildaddrReq req = new NewBuildaddrReq();
			req.code = "3005";
			req.id_user = Utils.getUserId();
			req.name_addr = et_name.getText().toString();
			req.phone_addr = et_phone.getText().toString();
			req.addr = et_addr.getText().toString();
			// id_addr comes from the addrid extra; flag_default carries flag as set at startup or
			// by the check box.
			req.id_addr = id_addr;
			req.flag_default  = flag;

			NorvaRexApiProvider.newBuildaddr(req,
					new BaseCallback<NewBuildaddrResp>(NewBuildaddrResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, NewBuildaddrResp t) {
							stopProgressDialog();
							if (t != null) {
								LogUtil.E("newBuildaddr res: " + t.res);
								if ("0".equals(t.res)) {
									Toast.makeText(WriteBuildActivity.this, "修改收货地址成功",
											Toast.LENGTH_SHORT).show();
									finish();
								} else {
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
							// A transport failure only dismisses the dialog and logs; the screen
							// stays open and the user gets no message.
							stopProgressDialog();
							LogUtil.E("newBuildaddr onFailure ");
						}
					});
		}

	}
	
	/**
	 * Runs only for non-default addresses, since the button is hidden for a default one; sends the
	 * user id and id_addr.
	 */
	public void onDeleteaddr(){
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		}else{
			showProgressDialog();
			DeleteaddrReq req = new DeleteaddrReq();
			req.code = "3009";
			req.id_user = Utils.getUserId();
			req.id_addr = id_addr;

			NorvaRexApiProvider.Deleteaddr(req,
					new BaseCallback<DeleteaddrResp>(DeleteaddrResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, DeleteaddrResp t) {
							stopProgressDialog();
							if (t != null) {
								LogUtil.E("onSuccessful res: " + t.res);
								if ("0".equals(t.res)) {
									Toast.makeText(WriteBuildActivity.this, "删除收货地址成功",
											Toast.LENGTH_SHORT).show();
									finish();
								} else {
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
							// As with saving, a failure dismisses the dialog and logs, leaving the
							// screen open.
							stopProgressDialog();
							LogUtil.E("Deleteaddr onFailure ");
						}
					});
		}
		
		
	}
}
