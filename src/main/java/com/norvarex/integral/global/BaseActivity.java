/*
 * Base for plain screens. Each instance registers with MyActivityManager on create and unregisters
 * on destroy, and writes itself into the static context on create and on resume, so context holds
 * the most recently created or resumed screen. It owns two independent progress dialogs, one for
 * loading and one for submitting, each built lazily by show and dismissed by stop.
 */
package com.norvarex.integral.global;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 所有界面的基类: 保存当前context, 注册到MyActivityManager, 提供加载对话框.
 */
public class BaseActivity extends Activity {
	public static Context context;
	private ProgressDialog progressDialog;
	private ProgressDialog progressDialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MyActivityManager.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
	}

	@Override
	protected void onDestroy() {
		stopProgressDialog();
		stopProgressDialog2();
		MyActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void showProgressDialog() {
		progressDialog = show(progressDialog, "加载中...");
	}

	public void stopProgressDialog() {
		stop(progressDialog);
	}

	public void showProgressDialog2() {
		progressDialog2 = show(progressDialog2, "提交中...");
	}

	public void stopProgressDialog2() {
		stop(progressDialog2);
	}

	private ProgressDialog show(ProgressDialog dialog, String msg) {
		// A finishing activity gets no new dialog, and the field keeps whatever it held before.
		if (isFinishing()) {
			return dialog;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setMessage(msg);
			dialog.setCancelable(true);
		}
		dialog.show();
		return dialog;
	}

	/**
	 * The dismissal is posted to the UI thread, so stop may be called from any thread. show does
	 * no such posting, so call it on the main thread.
	 */
	private void stop(final ProgressDialog dialog) {
		if (dialog != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
