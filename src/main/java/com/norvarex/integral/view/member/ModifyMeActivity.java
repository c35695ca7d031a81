/*
 * Shows the signed-in user's profile and opens a separate editing screen for each row. onStart
 * calls getInfo on every return and refills all fields from the server. The avatar row uses three
 * steps through the static helpers. choosePhoto starts the camera or the gallery, and photoResult
 * turns that result into a square crop request. The cropped bitmap comes back to onActivityResult,
 * which caches it in NorvaRexApplication.picture, shows it and uploads it as Base64 JPEG.
 */
package com.norvarex.integral.view.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetInfoReq;
import com.norvarex.integral.model.bean.request.PictureReq;
import com.norvarex.integral.model.bean.response.GetInfoResp;
import com.norvarex.integral.model.bean.response.PictureResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.Base64Coder;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.apache.http.Header;

/**
 * 个人资料: 每次回到此页面重新获取资料, 各行打开对应的修改页面.
 */
public class ModifyMeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * photoResult tells the three steps apart by these values, so they must stay distinct from any
	 * other request codes used by a calling activity.
	 */
	static final int PHOTO_REQUEST_TAKEPHOTO = 4, PHOTO_REQUEST_GALLERY = 5, PHOTO_REQUEST_CUT = 6;
	/**
	 * Static so the camera output file chosen in choosePhoto is still known when photoResult runs
	 * in a later callback. Every capture reuses the same photo.jpg.
	 */
	private static File photoFile;

	private TextView left, title;
	private ImageView iv_modifyme_touxiang;
	private TextView tv_modifyme_nameinfo, tv_modifyme_phoneinfo, tv_modifyme_dizhiinfo,
			tv_modifyme_weixiudianinfo, tv_modifyme_weixiudiandizhiinfo, tv_modifyme_weixiudianquyuinfo,
			tv_modifyme_nowpointinfo, tv_modifyme_huiyuandengjiinfo, tv_modifyme_sexinfo, tv_modifyme_shengriinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyme);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("个人资料");
		// Every row in this array gets this activity as its listener, and onClick dispatches on
		// the view id.
		int[] rows = { R.id.rela_modifyme_touxiang, R.id.rela_modifyme_name, R.id.rela_modifyme_dizhi,
				R.id.rela_modifyme_mytwocode, R.id.rela_modifyme_weixiudian, R.id.rela_modifyme_nowpoint,
				R.id.rela_modifyme_huiyuandengji, R.id.rela_modifyme_sex };
		for (int row : rows) {
			((RelativeLayout) findViewById(row)).setOnClickListener(this);
		}
		iv_modifyme_touxiang = (ImageView) findViewById(R.id.iv_modifyme_touxiang);
		tv_modifyme_nameinfo = (TextView) findViewById(R.id.tv_modifyme_nameinfo);
		tv_modifyme_phoneinfo = (TextView) findViewById(R.id.tv_modifyme_phoneinfo);
		tv_modifyme_dizhiinfo = (TextView) findViewById(R.id.tv_modifyme_dizhiinfo);
		tv_modifyme_weixiudianinfo = (TextView) findViewById(R.id.tv_modifyme_weixiudianinfo);
		tv_modifyme_weixiudiandizhiinfo = (TextView) findViewById(R.id.tv_modifyme_weixiudiandizhiinfo);
		tv_modifyme_weixiudianquyuinfo = (TextView) findViewById(R.id.tv_modifyme_weixiudianquyuinfo);
		tv_modifyme_nowpointinfo = (TextView) findViewById(R.id.tv_modifyme_nowpointinfo);
		tv_modifyme_huiyuandengjiinfo = (TextView) findViewById(R.id.tv_modifyme_huiyuandengjiinfo);
		tv_modifyme_sexinfo = (TextView) findViewById(R.id.tv_modifyme_sexinfo);
		tv_modifyme_shengriinfo = (TextView) findViewById(R.id.tv_modifyme_shengriinfo);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 修改页面只finish, 回来时重新获取
		getInfo();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.rela_modifyme_touxiang == id) {
			choosePhoto(this);
		} else if (R.id.rela_modifyme_name == id) {
			Intent intent = new Intent(this, ModifyMeNameActivity.class);
			// The shown text is passed along so the editing screen starts from the current value.
			intent.putExtra("name", tv_modifyme_nameinfo.getText().toString());
			startActivity(intent);
		} else if (R.id.rela_modifyme_dizhi == id) {
			Intent intent = new Intent(this, ModifyMeDiZhiActivity.class);
			intent.putExtra("dizhi", tv_modifyme_dizhiinfo.getText().toString());
			startActivity(intent);
		} else if (R.id.rela_modifyme_sex == id) {
			startActivity(new Intent(this, ModifyMeSexActivity.class));
		} else if (R.id.rela_modifyme_weixiudian == id) {
			startActivity(new Intent(this, ModifyMeProvinceActivity.class));
		} else if (R.id.rela_modifyme_mytwocode == id) {
			Intent intent = new Intent(this, CreateTwoCodeActivity.class);
			// The displayed phone number is passed under the "twoCode" extra.
			intent.putExtra("twoCode", tv_modifyme_phoneinfo.getText().toString());
			startActivity(intent);
		} else if (R.id.rela_modifyme_nowpoint == id) {
			startActivity(new Intent(this, MyPointActivity.class));
		} else if (R.id.rela_modifyme_huiyuandengji == id) {
			startActivity(new Intent(this, MyLevelActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// photoResult returns a bitmap only for the crop step. For camera and gallery results it
		// launches the crop and returns null, so this block runs once per finished photo.
		Bitmap photo = photoResult(this, requestCode, data);
		if (photo != null) {
			// Caching the bitmap makes later getInfo refreshes show it instead of downloading the
			// server head.
			NorvaRexApplication.picture = photo;
			iv_modifyme_touxiang.setImageBitmap(photo);
			upload(photo);
		}
	}

	/** 获取个人资料 */
	public void getInfo() {
		// With no network the method returns before showing the dialog, so every field keeps its
		// old value.
		if (!Utils.checkNetworkConnection(this)) {
			LogUtil.showShortToast(context, "当前无网络，请检查重试");
			return;
		}
		showProgressDialog();
		GetInfoReq req = new GetInfoReq();
		req.code = "3002";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.getInfo(req, new BaseCallback<GetInfoResp>(GetInfoResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, GetInfoResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getInfo res: " + t.res);
					if ("0".equals(t.res)) {
						tv_modifyme_nameinfo.setText(t.user.getName_user());
						tv_modifyme_phoneinfo.setText(t.user.getPhone());
						tv_modifyme_dizhiinfo.setText(t.user.getAddress());
						tv_modifyme_weixiudianinfo.setText(t.name_shop);
						tv_modifyme_weixiudiandizhiinfo.setText(t.addr_shop);
						tv_modifyme_weixiudianquyuinfo.setText(t.area_shop);
						tv_modifyme_nowpointinfo.setText(t.user.getPoint_now());
						tv_modifyme_huiyuandengjiinfo.setText(t.name_level);
						// flag_sex "1" shows 女, "0" shows 男, and any other value leaves the field
						// blank.
						tv_modifyme_sexinfo.setText("1".equals(t.user.getFlag_sex()) ? "女" : "0".equals(t.user.getFlag_sex()) ? "男" : "");
						tv_modifyme_shengriinfo.setText(t.user.getBirth());
						// The locally cached picture wins. Otherwise a non-empty head path is
						// downloaded with the qian_zhui prefix, and an empty head leaves the image
						// unchanged.
						if (NorvaRexApplication.picture != null) {
							iv_modifyme_touxiang.setImageBitmap(NorvaRexApplication.picture);
						} else if (!"".equals(t.user.getHead())) {
							BitmapUtil.getInstance(ModifyMeActivity.this);
							BitmapUtil.download(iv_modifyme_touxiang, NorvaRexApplication.qian_zhui + t.user.getHead());
						}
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

	/** 上传头像 */
	private void upload(Bitmap photo) {
		showProgressDialog();
		PictureReq req = new PictureReq();
		req.code = "3008";
		req.id_user = Utils.getUserId();
		req.head = base64(photo);
		NorvaRexApiProvider.uploadPicture(req, new BaseCallback<PictureResp>(PictureResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, PictureResp t) {
				stopProgressDialog();
				if (t != null) {
					// Only "10" is handled specially. Every other result, success included, just
					// shows the server message.
					if ("10".equals(t.res)) {
						Utils.Exit();
						finish();
					}
					LogUtil.showShortToast(context, t.msg);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
			}
		});
	}

	/** 拍照或从相册选择, 结果回到a的onActivityResult (头像和维修店照片共用) */
	static void choosePhoto(final Activity a) {
		// Item index 0 opens the camera and any other index opens the gallery.
		new AlertDialog.Builder(a).setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					// The camera is told through EXTRA_OUTPUT to write the full image to photo.jpg
					// in the app's external cache directory.
					photoFile = new File(a.getExternalCacheDir(), "photo.jpg");
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					a.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					a.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				}
			}
		}).show();
	}

	/** 拍照或相册的结果去剪切; 剪切的结果返回图片, 其他返回null */
	static Bitmap photoResult(Activity a, int requestCode, Intent data) {
		Uri uri = null;
		// The camera step reads the file on disk rather than data, because the image was written
		// to EXTRA_OUTPUT. Gallery picks come back as a Uri in data.
		if (requestCode == PHOTO_REQUEST_TAKEPHOTO && photoFile != null && photoFile.exists()) {
			uri = Uri.fromFile(photoFile);
		} else if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			uri = data.getData();
		} else if (requestCode == PHOTO_REQUEST_CUT && data != null && data.getExtras() != null) {
			// The crop step reads the bitmap from the "data" extra, which the crop intent asked
			// for with return-data true.
			return data.getExtras().getParcelable("data");
		}
		if (uri != null) {
			// Requests a 1:1 crop scaled to 354 by 354 pixels and returned inline, with its result
			// arriving under PHOTO_REQUEST_CUT.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 354);
			intent.putExtra("outputY", 354);
			intent.putExtra("return-data", true);
			a.startActivityForResult(intent, PHOTO_REQUEST_CUT);
		}
		return null;
	}

	/** 图片转为Base64的JPEG, 与FirstActivity上传的格式相同 */
	static String base64(Bitmap photo) {
		// A null bitmap yields an empty string instead of reaching compress.
		if (photo == null) {
			return "";
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses to JPEG at quality 60, then encodeLines turns the bytes into Base64 text.
		photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		return new String(Base64Coder.encodeLines(baos.toByteArray()));
	}
}
