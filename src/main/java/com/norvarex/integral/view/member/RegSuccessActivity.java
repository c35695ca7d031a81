/*
 * Finishes the sign-up flow by logging in on request: a click on the login button checks the
 * network, shows a progress dialog and sends a login request through NorvaRexApiProvider, whose
 * callback does the rest. A result of "0" copies the session into NorvaRexApplication's static
 * fields and shared preferences editor, then opens the main screen. A result of "6" stores a
 * fuller profile with shop and region data and opens FirstActivity. Both routes close this screen,
 * and any parsed response ends with the server message shown as a toast.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.LoginReq;
import com.norvarex.integral.model.bean.response.LoginResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstActivity;

import org.apache.http.Header;

/**
 * Screen shown after registration. Its button logs in with the stored phone and the password that
 * the registration screen hands over in the "pass" extra, then routes by the server's result code.
 */
public class RegSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_back;
	private TextView tv_title_name;
	private TextView tv_success;
	private Button btn_successLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regsuccess);
		init();
	}

	/**
	 * Blanks the back label, sets the title and registers this activity as the login button's
	 * click listener.
	 */
	private void init() {
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setText("");
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("快速注册");
		tv_success = (TextView) findViewById(R.id.tv_success);
		btn_successLogin = (Button) findViewById(R.id.btn_success_login);
		btn_successLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.btn_success_login == id) {
			login();
		}
	}
	/**
	 * Without a network connection only a toast is shown and no request is sent. Otherwise login
	 * code "1002" is sent with the stored phone, the handed-over password and the push registration id.
	 */
	private void login() {
		// 判断是否有网络
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog shown here is dismissed first thing in both onSuccessful and onFailure.
			showProgressDialog();
			LoginReq req = new LoginReq();
			req.code = "1002";
			req.phone = Utils.getPhone();
			req.pass = getIntent().getStringExtra("pass");
			// The push registration id from JPushInterface is sent in id_equipment, so the login
			// carries this device's push identity.
			req.id_equipment = JPushInterface.getRegistrationID(context);
			NorvaRexApiProvider.login(req,
					new BaseCallback<LoginResp>(LoginResp.class) {
						@Override
						public void onSuccessful(int statusCode, Header[] headers,
								LoginResp t) {
							stopProgressDialog();
							// A null parsed response only dismisses the dialog: there is no cache
							// write, no navigation and no toast.
							if (t != null) {
								LogUtil.E("login res: " + t.res);
								if ("0".equals(t.res)) {
									
									LogUtil.E("login userid: " + t.id_user
											+ " ,username :" + t.name_user );
									// app缓存
									NorvaRexApplication.id_user = t.id_user;
									NorvaRexApplication.sid = t.sid;
									NorvaRexApplication.username = t.name_user;
									NorvaRexApplication.isLogin = true;
									// 缓存的写入
									SharedPreferences.Editor editor = NorvaRexApplication.editor;
									// Only this branch writes the "islogin" flag; the "6" branch
									// leaves it untouched.
									editor.putBoolean("islogin", true);
									editor.putString("phone", t.phone);
									editor.putString("username",
											t.name_user);
									editor.putString("iduser",
											t.id_user);
									editor.putString("sid", t.sid);
									// commit writes the shared editor's pending values
									// synchronously, so they are stored before the next screen
									// starts.
									editor.commit();
									// 跳转主页面
									goToHome();

								} else if ("6".equals(t.res)) {
									// app缓存
									LogUtil.E("login userid: " + t.id_user
											+ " ,username :" + t.name_user );
									// Result "6" caches the full profile in memory; quyu joins the
									// three region names with no separator, and a null name is
									// appended as the text "null".
									NorvaRexApplication.id_user = t.id_user;
									NorvaRexApplication.username = t.name_user;
									NorvaRexApplication.address = t.address;
									NorvaRexApplication.head = t.head;
									NorvaRexApplication.sid = t.sid;
									
									NorvaRexApplication.id_area = t.id_area;
									NorvaRexApplication.id_shop = t.id_shop;
									NorvaRexApplication.name_shop = t.name_shop;
									NorvaRexApplication.id_position = t.id_position;
									NorvaRexApplication.quyu = t.name_province + t.name_city + t.name_county; 
									NorvaRexApplication.weixiudianquyu = t.area_shop;
									
									// 缓存的写入
									SharedPreferences.Editor editor = NorvaRexApplication.editor;
									// Of the in-memory fields, only address, name, id, head, shop
									// id, shop name and sid go to preferences, along with the
									// response's phone; id_area, id_position and the region text
									// stay in memory only.
									editor.putString("address", t.address);
									editor.putString("username",
											t.name_user);
									editor.putString("iduser",
											t.id_user);
									editor.putString("phone", t.phone);
									editor.putString("head", t.head);
									editor.putString("shopid", t.id_shop);
									editor.putString("shopname", t.name_shop);
									editor.putString("sid", t.sid);
									editor.commit();
									// Opens FirstActivity and removes this screen from the back
									// stack.
									Intent intent = new Intent(context,
											FirstActivity.class);
									startActivity(intent);
									finish();
								}
								// Runs for every non-null response, so "0" and "6" still show the
								// message after navigation starts, and any other code shows it as
								// the only feedback.
								Toast.makeText(context, t.msg,
										Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg, Throwable error) {
							// A transport failure only dismisses the dialog; the user stays here
							// and can press the button again.
							stopProgressDialog();
						}
					});
		}
	}

	/**
	 * 跳转到主页面
	 */
	private void goToHome() {
		// Opens the main screen with extra "gototab" set to 1, and finishes this one so back does
		// not return to it.
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 1);
		startActivity(intent);
		finish();
	}
}
