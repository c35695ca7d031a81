/*
 * Logs a user in with phone number and password. login checks, in order, for an empty phone, the
 * phone format via CheckLegal, an empty password and network access, and stops with a toast at the
 * first failure. Only then does it send a LoginReq carrying the JPush registration ID. Result "0"
 * caches the session in NorvaRexApplication's static fields and SharedPreferences and opens
 * MainActivity. Result "6" caches a wider profile and opens FirstActivity. Tapping the background
 * layout hides the soft keyboard.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.LoginReq;
import com.norvarex.integral.model.bean.response.LoginResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.CheckLegal;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstActivity;

import org.apache.http.Header;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_back;
	private TextView tv_title_name;
	private EditText et_username, et_password;
	private Button btn_login;
	private TextView tv_quickreg, tv_findpass;
	private LinearLayout rela_loginmain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
	}

	private void init() {
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("登录");
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		tv_quickreg = (TextView) findViewById(R.id.tv_quickreg);
		tv_quickreg.setOnClickListener(this);
		tv_findpass = (TextView) findViewById(R.id.tv_findpass);
		tv_findpass.setOnClickListener(this);
		rela_loginmain = (LinearLayout) findViewById(R.id.rela_loginmain);
		rela_loginmain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_quickreg:
			startActivity(new Intent(LoginActivity.this, MobileRegActivity.class));
			break;
		case R.id.tv_findpass:
			startActivity(new Intent(LoginActivity.this, FindPassActivity.class));
			break;
		case R.id.rela_loginmain://点击空白区域时软键盘消失
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		}
	}

	private void login() {
		// Both inputs are trimmed, so whitespace-only entries count as empty and fail the checks
		// below.
		final String phone = et_username.getText().toString().trim();
		final String pass = et_password.getText().toString().trim();
		if ("".equals(phone)) {
			Toast.makeText(context, "请填写手机号", Toast.LENGTH_SHORT).show();
		} else if (!CheckLegal.isphone(phone)) {
			Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		} else if ("".equals(pass)) {
			Toast.makeText(context, "请填写密码！", Toast.LENGTH_SHORT).show();
		} else if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is shown only after every local check passes, so a failed check never
			// leaves a dialog open.
			showProgressDialog();
			LoginReq req = new LoginReq();
			req.code = "1002";
			req.phone = phone;
			req.pass = pass;
			req.user_equipment = "A";
			req.id_equipment = JPushInterface.getRegistrationID(context);
			NorvaRexApiProvider.login(req, new BaseCallback<LoginResp>(LoginResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers, LoginResp t) {
					stopProgressDialog();
					if (t != null) {
						LogUtil.E("login res: " + t.res);
						if ("0".equals(t.res)) {
							// app缓存
							NorvaRexApplication.id_user = t.id_user;
							NorvaRexApplication.sid = t.sid;
							NorvaRexApplication.username = t.name_user;
							NorvaRexApplication.isLogin = true;
							// 缓存的写入
							SharedPreferences.Editor editor = NorvaRexApplication.editor;
							// "islogin" is written only in this branch. The "6" branch stores
							// profile fields but never sets it.
							editor.putBoolean("islogin", true);
							editor.putString("phone", phone);
							editor.putString("pass", pass);
							editor.putString("username", t.name_user);
							editor.putString("iduser", t.id_user);
							editor.putString("sid", t.sid);
							// commit writes synchronously, so the saved values are on disk before
							// goToHome starts MainActivity.
							editor.commit();
							// 跳转主页面
							goToHome();
						} else if ("6".equals(t.res)) {
							// 资料未完善
							NorvaRexApplication.id_user = t.id_user;
							NorvaRexApplication.username = t.name_user;
							NorvaRexApplication.address = t.address;
							NorvaRexApplication.head = t.head;
							NorvaRexApplication.sid = t.sid;
							NorvaRexApplication.id_area = t.id_area;
							NorvaRexApplication.id_shop = t.id_shop;
							NorvaRexApplication.name_shop = t.name_shop;
							NorvaRexApplication.id_position = t.id_position;
							// The region text is the three names joined with no separator, for
							// example "A", "B" and "C" give "ABC".
							NorvaRexApplication.quyu = t.name_province + t.name_city + t.name_county;
							NorvaRexApplication.weixiudianquyu = t.area_shop;
							SharedPreferences.Editor editor = NorvaRexApplication.editor;
							editor.putString("address", t.address);
							editor.putString("username", t.name_user);
							editor.putString("iduser", t.id_user);
							editor.putString("phone", phone);
							editor.putString("pass", pass);
							editor.putString("head", t.head);
							editor.putString("shopid", t.id_shop);
							editor.putString("shopname", t.name_shop);
							editor.putString("sid", t.sid);
							editor.commit();
							// This path starts FirstActivity and finishes, bypassing goToHome, so
							// MainActivity is not opened here.
							startActivity(new Intent(context, FirstActivity.class));
							finish();
						}
						// The toast runs after both handled branches and for every other code, so
						// success messages are shown as well as errors.
						Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
					// A failure only dismisses the dialog and shows no message.
					stopProgressDialog();
				}
			});
		}
	}

	/**
	 * 跳转到主页面
	 */
	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		// Tab index 1 is passed to MainActivity under the "gototab" extra.
		intent.putExtra("gototab", 1);
		startActivity(intent);
		// Finishing removes the login screen from the back stack, so Back from MainActivity does
		// not return here.
		finish();
	}
}
