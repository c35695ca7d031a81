/*
 * Shows a given camera's preview on this surface. surfaceCreated only attaches the display, while
 * each surfaceChanged stops and restarts the preview in portrait with the frame callback and one
 * autofocus request. A null camera makes every callback do nothing.
 */
package com.norvarex.integral.global;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvarex.integral.tools.LogUtil;

/**
 * 扫码相机预览: 界面创建后把相机画面显示在这里, 设置每帧回调和自动对焦, 并开始预览.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;
	private Camera mCamera;
	private Camera.PreviewCallback previewCallback;
	private Camera.AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb,
			Camera.AutoFocusCallback autoFocusCb) {
		super(context);
		mCamera = camera;
		previewCallback = previewCb;
		autoFocusCallback = autoFocusCb;
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera == null) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (Exception e) {
			LogUtil.E("setPreviewDisplay: " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera == null) {
			return;
		}
		try {
			// The preview is stopped before the orientation, display and callback are set, and
			// started after them, so each size or format change ends with a running preview. An
			// exception is only logged and can leave the preview stopped.
			mCamera.stopPreview();
			// 竖屏显示
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(holder);
			mCamera.setPreviewCallback(previewCallback);
			mCamera.startPreview();
			mCamera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			LogUtil.E("startPreview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 相机由ZBarScanActivity释放
	}
}
