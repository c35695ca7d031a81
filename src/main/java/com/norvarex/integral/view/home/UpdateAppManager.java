/*
 * checkUpdateInfo shows a non-cancelable progress dialog and starts a thread that streams apkUrl
 * into integral.apk under the app's external files directory. Progress and the final step are
 * posted back to the main thread, which either opens the system installer or shows a failure
 * toast.
 */
package com.norvarex.integral.view.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.norvarex.integral.tools.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 下载新版安装包并显示进度, 下载完成后打开安装界面.
 */
public class UpdateAppManager {
	private Context context;
	private String apkUrl;
	private File apkFile;
	private ProgressDialog downloadDialog;
	/**
	 * Bound to the main looper so the dialog is touched only on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateAppManager(Context context, String apkUrl) {
		this.context = context;
		this.apkUrl = apkUrl;
	}

	public void checkUpdateInfo() {
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setTitle("正在下载新版本");
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		apkFile = new File(context.getExternalFilesDir(null), "integral.apk");
		new Thread(downloadApk).start();
	}

	private Runnable downloadApk = new Runnable() {
		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
				// The length is -1 when the server sends none, and progress then stays 0 for the
				// whole download.
				int length = conn.getContentLength();
				InputStream in = conn.getInputStream();
				FileOutputStream out = new FileOutputStream(apkFile);
				byte[] buf = new byte[4096];
				int count = 0;
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					count += n;
					// Percentage of bytes received so far; for example, 500000 of 2000000 gives
					// 25.
					final int progress = length > 0 ? count * 100 / length : 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							downloadDialog.setProgress(progress);
						}
					});
				}
				out.close();
				in.close();
				handler.post(new Runnable() {
					@Override
					public void run() {
						downloadDialog.dismiss();
						installApk();
					}
				});
			} catch (Exception e) {
				LogUtil.E("download apk: " + e);
				handler.post(new Runnable() {
					@Override
					public void run() {
						downloadDialog.dismiss();
						LogUtil.showShortToast(context, "下载失败，请稍后重试");
					}
				});
			}
		}
	};

	// 打开安装界面
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
