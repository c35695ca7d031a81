/*
 * Settings screen that routes row taps to the help, about and safe-center screens, a confirmed
 * customer-service call, login or logout, and a version check. Logout sends code "1000". When res
 * is "0", it clears the login state held in NorvaRexApplication's static fields and its
 * preferences editor, then opens the login screen. The version check sends the installed
 * versionName with code "6008". res "1" offers an optional update and res "9" an update dialog
 * that cannot be cancelled. Either path hands the returned android_url to UpdateAppManager when
 * the user accepts.
 */
package com.norvarex.integral.view.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ExitReq;
import com.norvarex.integral.model.bean.request.UpdateReq;
import com.norvarex.integral.model.bean.response.ExitResp;
import com.norvarex.integral.model.bean.response.UpdateResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.UpdateAppManager;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.SafeCenterActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView 			tvBack, tvTitle;
	private RelativeLayout 		rlUpdate, rlHelp, rlAbout;
	private Button				btnExit, rl_phone;
	private RelativeLayout		ly_recevice_message;
	private UpdateAppManager 	updateManager;
	private SharedPreferences	prefs;
	private CheckBox			cbPush;
	/**
	 * versionName is read from the package manager before each update request. android_url holds
	 * the download address from the latest update response and is read when the user taps update.
	 */
	private String				versionName, android_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		init();
	}

	// 初始化控件
	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("设置");
		
		btnExit = (Button) findViewById(R.id.btn_exit);
		btnExit.setOnClickListener(this);
		// The label reflects the login state when the screen is created. A successful logout
		// changes it to the login label.
		btnExit.setText(Utils.isLogin() ? "退出登录" : "登录");
		
		rlHelp = (RelativeLayout) findViewById(R.id.rl_help);
		rlUpdate = (RelativeLayout) findViewById(R.id.rl_check_update);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_about);

		rl_phone = (Button) findViewById(R.id.rl_phone);
		ly_recevice_message = (RelativeLayout) findViewById(R.id.ly_recevice_message);
		ly_recevice_message.setOnClickListener(this);
		
		rlHelp.setOnClickListener(this);
		rlUpdate.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rl_phone.setOnClickListener(this);
	}
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Settings");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Settings");
        MobclickAgent.onPause(this);
    }
	// 设置区域点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_help:
            MobclickAgent.onEvent(context, "05");
			startActivity(new Intent(context, HelperActivity.class));
			break;
		case R.id.btn_exit:
			if (Utils.isLogin()) {
                MobclickAgent.onEvent(context, "08");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("是否选择退出？");
				// The yes choice sits on the negative button and no on the positive one. Only the
				// yes button triggers the logout request.
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Exit();
					}
				});
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else {
				// When not logged in, the same button opens the login screen and closes this one.
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
			break;
		case R.id.rl_check_update:
            MobclickAgent.onEvent(context, "06");
			Update();
			break;
		case R.id.rl_about:
            MobclickAgent.onEvent(context, "07");
			startActivity(new Intent(this, AboutActivity.class));
			break;
			case R.id.rl_phone:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("是否拨打客服电话:4001234567？");
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// ACTION_CALL places the call directly without going through the dialer,
						// which requires the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + "4001234567"));
						startActivity(intent);
					}
				});
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			case R.id.ly_recevice_message:
				startActivity(new Intent(this,SafeCenterActivity.class));
				break;
		}
	}
	
	/**
	 * 退出
	 */
	private void Exit() {
		ExitReq req = new ExitReq();
		// The code selects the logout operation on the server, and the user id names the session
		// to end.
		req.code 	= "1000";
		req.id_user = Utils.getUserId();
		
		NorvaRexApiProvider.exit(req, new BaseCallback<ExitResp>(ExitResp.class) {
			
			@Override
			public void onSuccessful(int statusCode, Header[] headers, ExitResp t) {
				if (t != null) {
					LogUtil.E("exit res: " + t.res);
					
					// Local state is cleared only after the server confirms. The in-memory fields
					// are reset first, then the stored id, sid, head and login flag are blanked
					// and committed synchronously.
					if ("0".equals(t.res)) {
	                	NorvaRexApplication.head = null;	                	
	                	NorvaRexApplication.isLogin	=	false;
	                	NorvaRexApplication.editor.putString("iduser", "");
	        			NorvaRexApplication.editor.putString("sid", "");
	                	NorvaRexApplication.editor.putBoolean("islogin", false);
	            		NorvaRexApplication.editor.putString("head", "");
	            		NorvaRexApplication.editor.commit();
	               		btnExit.setText("登录");

	                    Toast.makeText(SettingsActivity.this, t.msg, Toast.LENGTH_SHORT).show();
	                    // This screen is not finished, so it stays in the back stack under the
	                    // login screen.
	                    startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
	                } else {
	                    Toast.makeText(SettingsActivity.this, t.msg, Toast.LENGTH_SHORT).show();
	                }
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				LogUtil.E("exit onFailure ");
				// On failure the local login state is left unchanged.
				Toast.makeText(SettingsActivity.this, "退出失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 检查更新
	 */
	public void Update() {
		// With no network the method returns after the toast, so no progress dialog is left open.
		boolean checkNetwork = Utils.checkNetworkConnection(this);
		if (!checkNetwork) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			this.showProgressDialog();
			try {
				// If the package lookup fails, versionName keeps its previous value, which is null
				// on the first call.
				PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
				versionName = info.versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			UpdateReq req 		= new UpdateReq();
			req.code 			= "6008";
			req.version_android	= versionName;
			NorvaRexApiProvider.update(req, new BaseCallback<UpdateResp>(UpdateResp.class) {
				
				@Override
				public void onSuccessful(int statusCode, Header[] headers, UpdateResp t) {
					stopProgressDialog();
					if (t != null) {
						LogUtil.E("update res: " + t.res);
						
						// res "1" means an optional update: the dialog offers update or later and
						// can be dismissed.
						if ("1".equals(t.res)) {
							
	                    	android_url = t.android_url;
	                    	
	                    	AlertDialog.Builder builder 		= new AlertDialog.Builder(SettingsActivity.this);
	        				builder.setTitle("发现新版本！");
	        				builder.setMessage(R.string.update);
	        				builder.setNegativeButton("马上更新", new DialogInterface.OnClickListener() {
	        					@Override
	        					public void onClick(DialogInterface dialog, int which) {
	        						// The manager is created only when the user taps update, using
	        						// the android_url stored from this response.
	        						updateManager = new UpdateAppManager(SettingsActivity.this, android_url);
	    							updateManager.checkUpdateInfo();
	        					}
	        				});
	        				builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
	        					@Override
	        					public void onClick(DialogInterface dialog, int which) {
	        						dialog.dismiss();
	        					}
	        				});
	        				builder.create().show();
							
	                    } else if ("9".equals(t.res)) {
	                    	
	                		android_url 						= t.android_url;
	                		
	                		AlertDialog.Builder builder 		= new AlertDialog.Builder(SettingsActivity.this);
	        				builder.setTitle("发现新版本！");
	        				builder.setMessage(R.string.update);
	        				builder.setCancelable(false);
	        				builder.setNegativeButton("马上更新", new DialogInterface.OnClickListener() {
	        					@Override
	        					public void onClick(DialogInterface dialog, int which) {
	        						updateManager = new UpdateAppManager(SettingsActivity.this, android_url);
	        						updateManager.checkUpdateInfo();
	        					}
	        				});
	        				
	        				builder.create().show();
	                    } else {
	                    	Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
	                    }
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
					// A failed request only hides the progress dialog and shows no message.
					stopProgressDialog();
				}
			});
		}
	}

}
