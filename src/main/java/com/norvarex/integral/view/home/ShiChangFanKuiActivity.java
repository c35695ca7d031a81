/*
 * Collects a market feedback entry and submits it as request code "1009", closing the screen on
 * success. The entry has a category picked in FanKuiFenLeiActivity, a required product name, an
 * optional remark and an optional camera photo. The photo travels through the shared
 * NorvaRexApplication.picfankui field: init clears it, onActivityResult fills it, FanKui
 * compresses and encodes it, and a successful submit clears it again. The title bar's right button
 * opens the feedback record list.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.CommuReq;
import com.norvarex.integral.model.bean.response.CommuResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.Base64Coder;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

import org.apache.http.Header;

/**
 * 市场反馈: 分类, 产品名称, 照片, 备注, 提交; 标题栏右侧为反馈记录
 */
public class ShiChangFanKuiActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the camera; the category picker uses 0, and onActivityResult tells the two
	 * apart by these values.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private TextView left, title, right;
	private RelativeLayout rela_fankui_fenlei;
	private TextView tv_fankui_fenleiinfo;
	private EditText et_fankui_name, et_fankui_beizhu;
	private ImageView iv_fankui_camera;
	private Button btn_fankui_tijiao;
	/**
	 * Category id from the picker's "result1" extra; it stays null until a category has been
	 * chosen, which blocks submission.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shichangfankui);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShiChangFanKui");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShiChangFanKui");
		MobclickAgent.onPause(this);
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("市场反馈");
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("反馈记录");
		right.setOnClickListener(this);
		rela_fankui_fenlei = (RelativeLayout) findViewById(R.id.rela_fankui_fenlei);
		rela_fankui_fenlei.setOnClickListener(this);
		tv_fankui_fenleiinfo = (TextView) findViewById(R.id.tv_fankui_fenleiinfo);
		et_fankui_name = (EditText) findViewById(R.id.et_fankui_name);
		et_fankui_beizhu = (EditText) findViewById(R.id.et_fankui_beizhu);
		iv_fankui_camera = (ImageView) findViewById(R.id.iv_fankui_camera);
		iv_fankui_camera.setOnClickListener(this);
		btn_fankui_tijiao = (Button) findViewById(R.id.btn_fankui_tijiao);
		btn_fankui_tijiao.setOnClickListener(this);
		// Cleared on each new screen so a photo left from an earlier visit is not attached to this
		// entry.
		NorvaRexApplication.picfankui = null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_edit == id) {
			NorvaRexApplication.flag_fankui = "N";
			startActivity(new Intent(this, FanKuiJiLuActivity.class));
		} else if (R.id.rela_fankui_fenlei == id) {
			startActivityForResult(new Intent(this, FanKuiFenLeiActivity.class), 0);
		} else if (R.id.iv_fankui_camera == id) {// 拍照
			// Without an output URI, the camera returns a small thumbnail Bitmap in the "data"
			// extra, which is what onActivityResult reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO_REQUEST_TAKEPHOTO);
		} else if (R.id.btn_fankui_tijiao == id) {
			// Checks run in order, category first and then product name; the remark and photo may
			// be empty.
			if (type == null || "".equals(tv_fankui_fenleiinfo.getText().toString().trim())) {
				Toast.makeText(context, "请选择反馈分类", Toast.LENGTH_SHORT).show();
			} else if ("".equals(et_fankui_name.getText().toString().trim())) {
				Toast.makeText(context, "请填写产品名称", Toast.LENGTH_SHORT).show();
			} else {
				FanKui();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns when there is no data, e.g. on cancel, leaving any earlier choice or photo in
		// place.
		if (data == null || data.getExtras() == null) {
			return;
		}
		if (requestCode == 0) {// 反馈分类
			// The visible label and the id come from two different extras and are replaced
			// together.
			tv_fankui_fenleiinfo.setText(data.getExtras().getString("result"));
			type = data.getExtras().getString("result1");
		} else if (requestCode == PHOTO_REQUEST_TAKEPHOTO && data.getExtras().get("data") != null) {
			NorvaRexApplication.picfankui = (Bitmap) data.getExtras().get("data");
			iv_fankui_camera.setImageBitmap(NorvaRexApplication.picfankui);
		}
	}

	public void FanKui() {
		// The check runs before the dialog is shown, so a failed check leaves no dialog to stop.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		CommuReq req = new CommuReq();
		req.code = "1009";
		req.id_user = Utils.getUserId();
		req.flag_type = "1";// 市场反馈为1
		req.id_drop = type;
		req.name_jhzx = et_fankui_name.getText().toString().trim();
		// The remark is sent untrimmed, unlike the product name.
		req.content_jhzx = et_fankui_beizhu.getText().toString();
		// The field is empty when no photo was taken, so it is always present in the request.
		req.image = "";
		if (NorvaRexApplication.picfankui != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The photo is compressed to JPEG at quality 60, then Base64-encoded with line breaks
			// and turned into a String for the request.
			NorvaRexApplication.picfankui.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			req.image = new String(Base64Coder.encodeLines(baos.toByteArray()));
		}
		NorvaRexApiProvider.Commu(req, new BaseCallback<CommuResp>(CommuResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, CommuResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("fankui res: " + t.res);
					if ("0".equals(t.res)) {
						// Cleared only on success; after an error the photo stays, so a retry
						// sends it again.
						NorvaRexApplication.picfankui = null;
						LogUtil.showShortToast(context, t.msg);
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
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
			}
		});
	}
}
