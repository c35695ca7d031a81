/*
 * Opens a camera, shows its preview under a centred scan-frame image, and passes each preview
 * frame to a ZBar scanner until a supported barcode is found. When a code is decoded, the preview
 * stops and the text is routed. In the normal flow, an "fwcode" value is sent to the points
 * service, and a "lopalvip" string opens a web page. In the buy flow, the code is returned to the
 * caller as the activity result. The flags IsPreview and IsScanned are shared by the lifecycle
 * methods, the preview and autofocus callbacks and the network callback, and they decide whether
 * focusing and scanning continue.
 */
package com.norvarex.integral.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ScanReq;
import com.norvarex.integral.model.bean.response.ScanResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.ScanHttpActivity;
import com.fenletro.app.zxing.camera.ScanObjectActivity;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.apache.http.Header;

public class ZBarScanActivity extends BaseActivity implements View.OnClickListener{
	private Camera mCamera;
	private CameraPreview mPreview;
	private Handler mAutoFocusHandler;
	private ImageScanner mScanner;
	private PopupWindow mPopupWindow;
	private Button BtnAbout;
	/**
	 * Read once in onCreate from Utils.isScanFlag(); true selects the buy flow, which returns the
	 * code instead of calling the service.
	 */
	private boolean isScanFromBuy;

	private boolean IsScanned = false;
	/**
	 * True while preview frames are being delivered; doAutoFocus checks it before focusing, and
	 * onResume checks it to decide whether to reopen the camera.
	 */
	private boolean IsPreview = true;
	private boolean IsShowPopup = false;// 是否显示PopupWindow的标识
	private TextView tv_scan_title;// 扫描页标题

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zbarscan);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		isScanFromBuy = Utils.isScanFlag();
		mAutoFocusHandler = new Handler();
		mCamera = getCameraInstance();
		if (mCamera == null) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle("提示");
			mBuilder.setMessage("获取相机失败，请重试！");
			mBuilder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface mDialogInterface,
								int mIndex) {

							finish();
						}
					});

			AlertDialog mDialog = mBuilder.create();
			mDialog.show();

		}
		/* Instance barcode scanner */
		mScanner = new ImageScanner();
		// ZBar density 3 scans every third pixel row and column, which trades some accuracy for
		// speed on each frame.
		mScanner.setConfig(0, Config.X_DENSITY, 3);
		mScanner.setConfig(0, Config.Y_DENSITY, 3);

		mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
		final FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
		preview.addView(mPreview);
		// 获取屏幕的宽和高
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// 扫描框图片的布局参数，居中显示
		FrameLayout.LayoutParams scanParams = new FrameLayout.LayoutParams(width / 2, height / 2);
		scanParams.gravity = Gravity.CENTER;

		// 叠加在预览上的扫描框图片
		ImageView scanImage = new ImageView(this);
		scanImage.setImageResource(R.drawable.saoma);
		scanImage.setLayoutParams(scanParams);
		preview.addView(scanImage);

		if (IsScanned) {

			IsScanned = false;
			mCamera.setPreviewCallback(previewCb);
			mCamera.startPreview();
			IsPreview = true;
			mCamera.autoFocus(autoFocusCB);

		}

		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
		tv_scan_title=(TextView)findViewById(R.id.tv_scan_title);
		tv_scan_title.setText(NorvaRexApplication.scanname);
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 返回本页时重新打开onPause中释放的相机, 换上新的预览
		if (mCamera == null && !IsPreview) {
			// Drops a pending focus request so it cannot run against the camera that was released.
			mAutoFocusHandler.removeCallbacks(doAutoFocus);
			mCamera = getCameraInstance();
			IsPreview = mCamera != null;
			FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
			preview.removeView(mPreview);
			mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
			// Index 0 puts the new preview under the scan-frame image added in onCreate, so the
			// frame stays visible.
			preview.addView(mPreview, 0);
		}
	}

	/**
	 * Camera.open() with no argument gives the first back-facing camera, or null if there is none;
	 * in that case the loop falls back to a front-facing camera. Any exception is printed and null
	 * is returned.
	 */
	public static Camera getCameraInstance() {
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			if (mCamera == null) {
				CameraInfo mCameraInfo = new CameraInfo();
				int cameraCount = Camera.getNumberOfCameras();
				for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
					Camera.getCameraInfo(camIdx, mCameraInfo);
					if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						mCamera = Camera.open(camIdx);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCamera;
	}

	private void releaseCamera() {
		if (mCamera != null) {
			IsPreview = false;
			// The callback is cleared before release so that no frame is delivered for a released
			// camera; setting IsPreview false also stops the focus loop.
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	private Runnable doAutoFocus = new Runnable() {
		@Override
		public void run() {

			// Without this check, a focus request posted before the preview stopped would call
			// autoFocus on a stopped or released camera.
			if (IsPreview)
				mCamera.autoFocus(autoFocusCB);
		}
	};

	private void link(String url) {
		Intent mIntent = new Intent(ZBarScanActivity.this,ScanHttpActivity.class);
		mIntent.putExtra("url", url);
		startActivity(mIntent);
		finish();
	}


	/**
	 * Sends the scanned code with the fixed request code "4009" and the stored user id. A progress
	 * dialog stays up until one of the callbacks runs.
	 */
	private void scan(String fw_code) {
		if (!Utils.checkNetworkConnection(ZBarScanActivity.this)) {// 如果当前处于无网状态
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog();
			ScanReq scanReq = new ScanReq();
			scanReq.code = "4009";
			scanReq.integral_code = fw_code;
			scanReq.id_user=Utils.getUserId();

			NorvaRexApiProvider.scanPoint(scanReq,
					new BaseCallback<ScanResp>(ScanResp.class) {
						@Override
						public void onSuccessful(int statusCode, Header[] headers,
												 ScanResp t)  {
							stopProgressDialog();
							if (t != null) {

							    // Results 0, 1, 2, 8 and 9 all open the result screen, which
							    // receives the result code, message, points and product name. Any
							    // other result only shows the message, and the camera preview
							    // stays stopped.
							    if ("0".equals(t.res) || "1".equals(t.res)
										|| "2".equals(t.res)
										|| "8".equals(t.res)
										|| "9".equals(t.res)) {
									LogUtil.E("scanPoint res: " + t.res);
									Intent mIntent=new Intent(ZBarScanActivity.this,ScanObjectActivity.class);
                                    mIntent.putExtra("res",t.res);
									mIntent.putExtra("msg",t.msg);
									mIntent.putExtra("product_point",t.points);
									mIntent.putExtra("product_name",t.product_name);
									startActivity(mIntent);
									finish();

								} else {
									// Result 10 calls Utils.Exit() and finishes, and the server
									// message is still shown as a toast afterwards.
									if ("10".equals(t.res)){
										Utils.Exit();
										finish();
									}

									LogUtil.showShortToast(context, t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String msg, Throwable throwable) {
							LogUtil.E("scanPoint:onFailure");
							stopProgressDialog();
							Toast.makeText(context, R.string.scan_fail, Toast.LENGTH_SHORT).show();
							// 预览已在扫到码时停止, 重新开始扫描
							if (mCamera != null) {
								IsPreview = true;
								mCamera.setPreviewCallback(previewCb);
								mCamera.startPreview();
								mCamera.autoFocus(autoFocusCB);
							}
						}
					});
		}
	}

	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();

			// Y800 is 8-bit greyscale. The default NV21 preview data starts with a full-resolution
			// luminance plane, so the first width*height bytes form the image ZBar reads.
			Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(data);

			int result = mScanner.scanImage(barcode);

			// A non-zero result is the number of symbols decoded. The preview is stopped at once
			// so that no further frames arrive while this one is being handled.
			if (result != 0) {
				IsPreview = false;
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				SymbolSet syms = mScanner.getResults();
				for (Symbol sym : syms) {

					// Only these symbol types are acted on. Any other type restarts the preview
					// and autofocus so that scanning continues.
					if (sym.getType() == Symbol.CODE128
							|| sym.getType() == Symbol.QRCODE
							|| sym.getType() == Symbol.CODABAR
							|| sym.getType() == Symbol.ISBN10
							|| sym.getType() == Symbol.ISBN13
							|| sym.getType() == Symbol.DATABAR
							|| sym.getType() == Symbol.DATABAR_EXP
							|| sym.getType() == Symbol.I25) {
						// 震动时间
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(400);

						/* 扫描所获得的信息 */
						String StrResult = sym.getData().toString();
                        LogUtil.E("resultString:" +StrResult);
						if (StrResult.equals("")) {

							Toast.makeText(ZBarScanActivity.this,
									R.string.scan_fail, Toast.LENGTH_SHORT)
									.show();
						}
						else {
							// 非购买流程的扫码
							if (!isScanFromBuy) {
								if (StrResult.contains("fwcode")) {
									// The code is everything after the first "=". For example,
									// "fwcode=8842" yields "8842"; an earlier "=" elsewhere in the
									// string would move the cut.
									int index = StrResult.indexOf("=");
									String fw_code = StrResult.substring(index+1);
									scan(fw_code);
								} else if (StrResult.contains("lopalvip")) {
									// The whole scanned string is passed on as the URL.
									link(StrResult);
								} else {
									Toast.makeText(context, "请扫描正确的积分码",
											Toast.LENGTH_SHORT).show();
									finish();
								}
								// 购买流程的扫码
							} else {
								if (isScanFromBuy) {

									if (StrResult.contains("fwcode")) {
										int index = StrResult.indexOf("=");
										String fw_code = StrResult.substring(index+1);
										// 将扫到的码返回调用页面
										Intent mIntent = new Intent();
										mIntent.putExtra("result", fw_code);
										// The calling activity receives the code under the
										// "result" key with RESULT_OK.
										setResult(RESULT_OK, mIntent);
										finish();
									} else {
										Toast.makeText(context, "请扫描正确的积分码",
												Toast.LENGTH_SHORT).show();
										finish();
									}

								} else {
									Toast.makeText(context, "请扫描正确的积分码",
											Toast.LENGTH_SHORT).show();
									finish();
								}

							}

						}
						IsScanned = true;
					} else {
						IsScanned = false;
						mCamera.setPreviewCallback(previewCb);
						mCamera.startPreview();
						IsPreview = true;
						mCamera.autoFocus(autoFocusCB);
					}
				}
			}
		}
	};


	// Mimic continuous auto-focusing
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// Each completed focus, whether it succeeded or not, schedules another in 1000 ms.
			// Because doAutoFocus calls autoFocus again, this repeats for as long as IsPreview
			// stays true.
			mAutoFocusHandler.postDelayed(doAutoFocus, 1000);
		}
	};


	/**
	 * Maps a ZBar symbol type to a display label. Only ISBN10, ISBN13, CODABAR, QRCODE and CODE128
	 * get a label; every other type, including unknown codes, returns an empty string.
	 */
	public String GetResultByCode(int code) {
		String result = "";
		switch (code) {
			case Symbol.NONE:
				break;
			case Symbol.PARTIAL:
				break;
			case Symbol.EAN8:
				break;
			case Symbol.UPCE:
				break;
			case Symbol.ISBN10:
				result = "图书ISBN号";
				break;
			case Symbol.UPCA:
				break;
			case Symbol.EAN13:
				break;
			case Symbol.ISBN13:
				result = "图书ISBN号";
				break;
			case Symbol.I25:
				break;
			case Symbol.DATABAR:
				break;
			case Symbol.DATABAR_EXP:
				break;
			case Symbol.CODABAR:
				result = "条形码";
				break;
			case Symbol.CODE39:
				break;
			case Symbol.PDF417:
				break;
			case Symbol.QRCODE:
				result = "二维码";
				break;
			case Symbol.CODE93:
				break;
			case Symbol.CODE128:
				result = "二维码";
				break;

		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_back:// 点击返回
				finish();
				break;
			case R.id.tv_next://输入码号
				// Manual code entry replaces this screen, so going back from it does not return to
				// the scanner.
				startActivity(new Intent(ZBarScanActivity.this,ManualInputInfo.class));
				finish();
				break;
		}
	}
}
