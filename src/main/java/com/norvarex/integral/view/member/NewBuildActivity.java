/*
 * Collects a recipient name, phone and delivery address and sends them to the server as a new
 * address. init sets the title, turns the bar's edit label into a save action, and registers the
 * three fields for click and focus callbacks that hide the hint while a field is edited. Tapping
 * save runs onSave, which checks the network, validates the fields in order and then sends the
 * request; its callback closes the screen on success. Analytics page tracking opens in onResume
 * and closes in onPause.
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.NewBuildaddrReq;
import com.norvarex.integral.model.bean.response.NewBuildaddrResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.CheckLegal;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class NewBuildActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private TextView tvBack, tv_save,title;
	private String flag="0";
	private EditText et_name, et_addr, et_phone, et_modifyaddrphonegu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newbulidaddr);
		init();
	}

	private void init() {

		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title=(TextView) findViewById(R.id.tv_title_name);
		title.setText("新建收货地址");
		tv_save = (TextView) findViewById(R.id.tv_edit);
		tv_save.setText("保存");
		tv_save.setVisibility(View.VISIBLE);
		tv_save.setOnClickListener(this);

		et_name = (EditText) findViewById(R.id.et_modifyaddrname);
		// The fields also take click listeners, so tapping a field that already has focus still
		// clears its hint and shows the cursor.
		et_name.setOnClickListener(this);
		et_name.setOnFocusChangeListener(this);
		et_phone = (EditText) findViewById(R.id.et_modifyaddrphone);
		et_phone.setOnClickListener(this);
		et_phone.setOnFocusChangeListener(this);
		et_addr = (EditText) findViewById(R.id.et_modifyaddr);
		et_addr.setOnClickListener(this);
		et_addr.setOnFocusChangeListener(this);
	}



	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewBuild");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewBuild");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
			
		} else if(R.id.tv_edit == id){			
			onSave();
		} else if (R.id.et_modifyaddrname == id) {

			et_name.setHint("");
			et_name.setCursorVisible(true);
		}else if (R.id.et_modifyaddrphone == id) {
			et_phone.setHint("");
			et_phone.setCursorVisible(true);
		}
		else if (R.id.et_modifyaddr == id) {
			et_addr.setHint("");
			et_addr.setCursorVisible(true);
		}
	}

	/**
	 * 新建收货地址
	 **/
	public void onSave() {
		// The network check comes first, so nothing is validated or sent while offline; only a
		// toast is shown.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {

			// The name must hold non-whitespace text; a blank or space-only name drops to the
			// final else with the name error.
			if (!"".equals(et_name.getText()) && !"".equals(et_name.getText().toString().trim())){
				// The checks run in a fixed order (phone present, phone format by
				// CheckLegal.isphone on the trimmed text, address present), and only the first
				// failure is toasted, so the user fixes one field at a time.
				if ("".equals(et_name.getText())
						|| "".equals(et_name.getText().toString().trim())) {
					Toast.makeText(context, "收货人姓名不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equals(et_phone.getText())
						|| "".equals(et_phone.getText().toString().trim())) {
					Toast.makeText(context, "联系方式不能为空!", Toast.LENGTH_SHORT).show();
				} else if (!"".equals(et_phone.getText()) && 
						!"".equals(et_phone.getText().toString().trim()) && CheckLegal.isphone(et_phone.getText().toString().trim()) == false)
					{
					Toast.makeText(context, "请输入正确的联系方式！", Toast.LENGTH_SHORT).show();
				} else if ("".equals(et_addr.getText())
						|| "".equals(et_addr.getText().toString().trim())) {
					Toast.makeText(context, "收货地址不能为空!", Toast.LENGTH_SHORT).show();
				} else if ("".equals(et_addr.getText())
						|| "".equals(et_addr.getText().toString().trim())) {
					Toast.makeText(context, "收货地址不能为空!", Toast.LENGTH_SHORT).show();
				} else {
					// The progress dialog opens only after every check passes; both callback paths
					// close it with stopProgressDialog.
					showProgressDialog();
					NewBuildaddrReq req = new NewBuildaddrReq();
					req.code = "3005";
					req.id_user = Utils.getUserId();
					// The untrimmed text is sent, so leading or trailing spaces that passed the
					// trimmed checks reach the server as typed.
					req.name_addr = et_name.getText().toString();
					req.phone_addr = et_phone.getText().toString();
					req.addr = et_addr.getText().toString();
					// Every address sent from this screen has an empty id_addr and a flag_default
					// of "1"; neither value comes from user input.
					req.id_addr = "";
					req.flag_default = "1";

					NorvaRexApiProvider.newBuildaddr(req,
							new BaseCallback<NewBuildaddrResp>(NewBuildaddrResp.class) {
						@Override
						public void onSuccessful(int statusCode, Header[] headers, NewBuildaddrResp t) {
							stopProgressDialog();
							// A null response leaves the dialog closed and the screen open with no
							// message.
							if(t!=null){
								LogUtil.E("newBuildaddr res: " + t.res);
								if("0".equals(t.res)){
									Toast.makeText(NewBuildActivity.this, "新建收货地址成功", Toast.LENGTH_SHORT).show();
									finish();
								}else{
									// On res "10" the app calls Utils.Exit and closes this screen,
									// yet the server's msg toast below still runs, both for "10"
									// and for every other non-zero res.
									if("10".equals(t.res)){
										Utils.Exit();
										finish();
									}
									LogUtil.showShortToast(context, t.msg);
								}
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
							// A failed request is only logged; the form keeps its contents, so the
							// user can tap save again.
							stopProgressDialog();
							LogUtil.E("newBuildaddr onFailure ");
						}
					});
				}

			} else {
				Toast.makeText(context, "收货人姓名不能为空!", Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast holds because only the three EditTexts register this listener.
		EditText et = (EditText) v;
		// Losing focus restores the hint saved in the tag, so the field must have gained focus
		// first, since the tag is set only in the else branch.
		if (!hasFocus) {
			et.setHint(et.getTag().toString());
		} else {
			// Saving the hint into the tag before blanking it lets the field show its prompt again
			// once focus leaves.
			String hint = et.getHint().toString();
			et.setTag(hint);
			et.setCursorVisible(true);
			et.setHint("");
		}
	}

}
