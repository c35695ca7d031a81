/*
 * Gives tab fragments one loading dialog, created on the first show against the activity attached
 * at that moment and reused after that; unlike BaseActivity, stop is not posted to the UI thread.
 */
package com.norvarex.integral.global;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * tab页Fragment的基类, 提供加载对话框.
 */
public class BaseFragment extends Fragment {
	private ProgressDialog progressDialog;

	public void showProgressDialog() {
		// A detached fragment has no activity, so no dialog is shown.
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("加载中...");
			progressDialog.setCancelable(true);
		}
		progressDialog.show();
	}

	public void stopProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
