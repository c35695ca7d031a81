/*
 * Collects a user's profile: avatar, name, address, repair shop and position. Name and address are
 * edited in child screens that return a "result" extra. The shop is picked through a
 * province/city/county chain of screens. The avatar comes from the camera or gallery and goes
 * through a 354×354 crop. The cropped bitmap is saved locally, kept in
 * NorvaRexApplication.picfirst and uploaded on a worker thread, which reports back through the
 * Handler h. Submitting checks avatar, name and address in that order, then calls First(); when
 * the server answers "0", the user is marked logged in and MainActivity opens.
 */
package com.norvarex.integral.view.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.FirstReq;
import com.norvarex.integral.model.bean.response.FirstResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.model.webService.UrlCtnt;
import com.norvarex.integral.tools.Base64Coder;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Profile-completion screen for avatar, name, address, repair shop and position. Most fields are
 * read from and written back to static NorvaRexApplication fields, so values survive leaving and
 * re-entering this screen.
 */
public class FirstActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Created once in init and refilled on each avatar tap; onStart dismisses it so it is not still
    * showing when the screen returns from the camera or gallery.
    */
   private PopupWindow window;
   private RelativeLayout rela_first_touxiang;
   private RadioGroup rg_first_position;
   private RadioButton rb_first_laoban,rb_first_weixiugong,rb_first_xiaoshou;
   private RelativeLayout rela_first_name, rela_first_dizhi, rela_first_weixiudian;
   private TextView tv_first_nameinfo, tv_first_dizhiinfo, tv_first_weixiudianinfo,
			tv_first_weixiudianquyuinfo, tv_first_quyuinfo;
	private Button btn_first_commit;
	private TextView title;
	private TextView left;
	private TextView tv_myphoto, tv_takephoto, tv_exitphoto,tv_first_phoneinfo;
	private ImageView iv_first_touxiang;
	/**
	 * Target file the camera writes into; it survives activity recreation through
	 * onSaveInstanceState and is deleted once its crop has been applied.
	 */
	private File photoFile;
	/**
	 * Request codes 4 to 6 stay apart from 0 and 1, which onActivityResult uses for the name and
	 * address screens.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 4,
			PHOTO_REQUEST_GALLERY = 5, PHOTO_REQUEST_CUT = 6;
	/** Photo File Name */
	private String fileName = "image.jpg";
	private Bitmap photo;
	private static final int ZERO = 0;
	/**
	 * Built lazily on the first save and named after the user id, so each later save overwrites
	 * the same file in the app's files directory.
	 */
	private File dataFile;
	/**
	 * id_shop starts as "0" but init overwrites it and the other ids with the values held in
	 * NorvaRexApplication.
	 */
	private String id_shop="0",id_area,id_position,imagePath,head;
	/**
	 * True only between launching the camera and handling its crop, so setPicToView deletes
	 * photoFile only for pictures that came from the camera.
	 */
	private boolean isTAKEPHOTO = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		init();
		// Recreated while the camera app was open: the photo's path comes back with the saved state.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
			isTAKEPHOTO = savedInstanceState.getBoolean("isTAKEPHOTO");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
		outState.putBoolean("isTAKEPHOTO", isTAKEPHOTO);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (window.isShowing()) {
			window.dismiss();
		}
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("First");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("First");
		MobclickAgent.onPause(this);
	}

	private void init() {
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("完善资料");
		left = (TextView) findViewById(R.id.back);
		// The title-bar back view is hidden; leaving this screen is handled in onKeyDown instead.
		left.setVisibility(View.GONE);
		id_position=NorvaRexApplication.id_position;
		rela_first_touxiang = (RelativeLayout) findViewById(R.id.rela_first_touxiang);
		rela_first_touxiang.setOnClickListener(this);
		rela_first_name = (RelativeLayout) findViewById(R.id.rela_first_name);
		rela_first_name.setOnClickListener(this);
		rela_first_dizhi = (RelativeLayout) findViewById(R.id.rela_first_dizhi);
		rela_first_dizhi.setOnClickListener(this);
	
		rela_first_weixiudian = (RelativeLayout) findViewById(R.id.rela_first_weixiudian);
		rela_first_weixiudian.setOnClickListener(this);
		tv_first_nameinfo = (TextView) findViewById(R.id.tv_first_nameinfo);
		tv_first_dizhiinfo = (TextView) findViewById(R.id.tv_first_dizhiinfo);
		
		tv_first_weixiudianinfo = (TextView) findViewById(R.id.tv_first_weixiudianinfo);
		tv_first_weixiudianquyuinfo = (TextView) findViewById(R.id.tv_first_weixiudianquyuinfo);
		btn_first_commit = (Button) findViewById(R.id.btn_first_commit);
		btn_first_commit.setOnClickListener(this);
		iv_first_touxiang = (ImageView) findViewById(R.id.iv_first_touxiang);
		iv_first_touxiang.setOnClickListener(this);
		rg_first_position = (RadioGroup) findViewById(R.id.rg_first_position);
		rb_first_weixiugong = (RadioButton) findViewById(R.id.rb_first_weixiugong);
		rb_first_xiaoshou = (RadioButton) findViewById(R.id.rb_first_xiaoshou);
		rb_first_laoban = (RadioButton) findViewById(R.id.rb_first_laoban);
		// Maps the checked button's label to a position id ("维修工" to "0", "老板" to "1", "销售" to
		// "2") and stores it in NorvaRexApplication so it outlives this screen; a label matching
		// none of these leaves id_position unchanged.
		rg_first_position.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup rg_first_position, int checkedId) {
				int checkedIds = rg_first_position.getCheckedRadioButtonId();
				rb_first_weixiugong = (RadioButton) findViewById(rg_first_position
						.getCheckedRadioButtonId());
				rb_first_laoban = (RadioButton) findViewById(rg_first_position
						.getCheckedRadioButtonId());
				rb_first_xiaoshou = (RadioButton) findViewById(rg_first_position
						.getCheckedRadioButtonId());
				RadioButton rb = (RadioButton) findViewById(checkedIds);
				if (rb.getText().equals("维修工")) {
					id_position = "0";
					NorvaRexApplication.id_position=id_position;
				}
				if (rb.getText().equals("老板")) {
					id_position = "1";
					NorvaRexApplication.id_position=id_position;
				}
				if (rb.getText().equals("销售")) {
					id_position = "2";
					NorvaRexApplication.id_position=id_position;
				}
			}
		});
		// These statics are read after the listener is attached, so the setChecked calls below
		// also fire the listener, which writes the same id back.
		id_shop=NorvaRexApplication.id_shop;
		id_area=NorvaRexApplication.id_area;
		id_position=NorvaRexApplication.id_position;
		head=NorvaRexApplication.head;
		tv_first_weixiudianinfo.setText(NorvaRexApplication.name_shop);
		tv_first_nameinfo.setText(NorvaRexApplication.username);
		tv_first_dizhiinfo.setText(NorvaRexApplication.address);
		tv_first_weixiudianquyuinfo.setText(NorvaRexApplication.weixiudianquyu);
		// Requires NorvaRexApplication.id_position to be non-null. Any value other than "0", "1"
		// or "2" leaves no button checked.
		if (id_position.equals("0")) {
			rb_first_weixiugong.setChecked(true);
		} else if (id_position.equals("1")) {
			rb_first_laoban.setChecked(true);
		} else if (id_position.equals("2")) {
			rb_first_xiaoshou.setChecked(true);
		}
		// Only a non-empty server head path is downloaded; it is appended to the qian_zhui prefix.
		if(!"".equals(head)){
			BitmapUtil.getInstance(this);
			BitmapUtil.download(iv_first_touxiang,NorvaRexApplication.qian_zhui+head);
		}
		window = new PopupWindow();
		// A cropped avatar from an earlier visit, not yet cleared by a successful submit, is shown
		// from memory.
		if(NorvaRexApplication.picfirst!=null){
			iv_first_touxiang.setImageBitmap(NorvaRexApplication.picfirst);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.iv_first_touxiang == id) {//点击设置头像
			// Sizes the popup to the full screen width and a quarter of its height, e.g. a
			// 1080×1920 display gives 1080×480, shown at the bottom 10 px up.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			window.setWidth(dm.widthPixels);
			window.setHeight(dm.heightPixels / 4);
			// The popup view is inflated again on every tap, so its three options are re-bound to
			// this activity's onClick each time.
			View popupView = getLayoutInflater().inflate(R.layout.popupwindow, null);
			tv_takephoto = (TextView) popupView.findViewById(R.id.tv_takephoto);
			tv_takephoto.setOnClickListener(this);
			tv_myphoto = (TextView) popupView.findViewById(R.id.tv_myphoto);
			tv_myphoto.setOnClickListener(this);
			tv_exitphoto = (TextView) popupView.findViewById(R.id.tv_exitphoto);
			tv_exitphoto.setOnClickListener(this);
			window.setContentView(popupView);
			window.setBackgroundDrawable(null);
			window.showAtLocation(v, Gravity.BOTTOM, 0, 10);
			

		} else if (R.id.rela_first_name == id) {//点击设置名字
		    // Request codes 0 and 1 here match the cases in onActivityResult that copy the child's
		    // "result" extra into the text view.
		    Intent intent = new Intent(FirstActivity.this, FirstNameActivity.class);
			intent.putExtra("name", tv_first_nameinfo.getText().toString());
			startActivityForResult(intent, 0);
		} else if (R.id.rela_first_dizhi == id) {//点击设置地址
                Intent intent = new Intent(FirstActivity.this,  FirstDiZhiActivity.class);
			intent.putExtra("dizhi", tv_first_dizhiinfo.getText().toString());
			startActivityForResult(intent, 1);
		} else if (R.id.rela_first_weixiudian == id) {//点击设置维修点
             // Started without awaiting a result, unlike the name and address screens; the current
             // area id is passed along.
             Intent intent = new Intent(FirstActivity.this,  FirstProvinceActivity.class);
		    intent.putExtra("id_area", id_area);
		    startActivity(intent);
		} else if (R.id.btn_first_commit == id) {//点击提交
			if(iv_first_touxiang.getDrawable()==null){
				Toast.makeText(context , "请设置头像", Toast.LENGTH_SHORT).show();
			}else if(!"".equals(tv_first_nameinfo.getText())&&!"".equals(tv_first_nameinfo.getText().toString().trim())){
				if(!"".equals(tv_first_dizhiinfo.getText())&&!"".equals(tv_first_dizhiinfo.getText().toString().trim())){
					First();
				}else{
					Toast.makeText(context , "请设置地址", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context , "请设置名字", Toast.LENGTH_SHORT).show();
			}
		}else if(R.id.tv_takephoto==id){//相机拍照
			fecthFromCamear();//相机拍照
		}else if(R.id.tv_myphoto==id){//从相册选择
			fecthFromGallery();//从相册选择
		}else if(R.id.tv_exitphoto==id){
			window.dismiss();
		}
	}
	/**
	 * Produces names like IMG_yyyyMMdd_HHmmss.jpg from the current time; the quoted 'IMG' is
	 * literal text in the pattern.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A null Intent, as when the child screen is left without a result, returns without
		// touching the text.
		case 0:
			if (data != null) {
				Bundle b = data.getExtras();
				String result = b.getString("result");
				tv_first_nameinfo.setText(result);
				break;
			}
			return;
		case 1:
			if (data != null) {
				Bundle b = data.getExtras();
				String result = b.getString("result");
				tv_first_dizhiinfo.setText(result);
				break;
			}
			return;
		// The camera is given EXTRA_OUTPUT, so the picture is taken from photoFile, and its
		// existence shows whether one was saved, rather than from the returned Intent.
		case PHOTO_REQUEST_TAKEPHOTO://相机启动返回的结果
			// 调用相机拍照
			if (photoFile.exists()) {
				startPhotoZoom(Uri.fromFile(photoFile), 354);
			}
			window.dismiss();
			break;
		case PHOTO_REQUEST_GALLERY://相册返回图片
			if (data != null)
				startPhotoZoom(data.getData(), 354);
			window.dismiss();
			break;
		// The crop returns the bitmap inline because startPhotoZoom sets return-data; the upload
		// starts only after it has been stored.
		case PHOTO_REQUEST_CUT://剪切返回
			if (data != null){
				setPicToView(data);
				upload();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 相机获取图片
	 */
	private void fecthFromCamear() {
		// The timestamped name gives each capture its own file, distinct per second.
		photoFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
		LogUtil.E("photoFile: " + photoFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
		startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		// Set after launching so setPicToView knows to delete the temporary camera file after
		// cropping.
		isTAKEPHOTO=true;
	}

	/**
	 * 相册获取图片
	 */
	private void fecthFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**保存图片到App安装目录下*/
	public void saveFile(Bitmap bm) throws IOException {
		if(dataFile==null)
		dataFile = new File(getFilesDir(), "curImag" + Utils.getUserId() + ".jpg");
		// Any earlier image is deleted first; the bitmap is then written as JPEG at quality 80 and
		// its path kept in imagePath.
		if (dataFile.exists()) {
			dataFile.delete();
		}
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(dataFile));
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
		imagePath = dataFile.toString();
		LogUtil.E("imagePath : " + imagePath);
	}

	/**
	 * 剪切图片
	 */
	private void startPhotoZoom(Uri uri, int size) {
		// Requests a square crop, aspect 1:1 with output size×size (354×354 from both callers),
		// delivered back under PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 设置图片
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			try {
				saveFile(photo);

			} catch (IOException e) {
				e.printStackTrace();
			}
			// Kept in a static so the avatar survives leaving this screen and upload can read it
			// from its worker thread.
			NorvaRexApplication.picfirst=photo;
			iv_first_touxiang.setImageBitmap(photo);
			if(isTAKEPHOTO){
				if(photoFile.exists()){
					boolean isdelete = photoFile.delete();
					LogUtil.E("isdelete:: " + isdelete);
				}
				isTAKEPHOTO=false;
			}	
		}
	}
	
	/**
	 * Runs the network call on a new thread and reports back only through h; the progress dialog
	 * is stopped on success and on failure.
	 */
	public void upload(){
		showProgressDialog();
		new Thread(){
			private String file;
			@Override
			public void run() {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Compresses the in-memory avatar at JPEG quality 60 and Base64-encodes it;
				// without an avatar an empty head field is sent.
				if(!"".equals(NorvaRexApplication.picfirst)&&NorvaRexApplication.picfirst!=null){
						NorvaRexApplication.picfirst.compress(Bitmap.CompressFormat.JPEG, 60, baos);
						  byte[] data = baos.toByteArray();
						  file = new String(Base64Coder.encodeLines(data));
							
				}else {
					file = "";
				}
				HttpClient client = new DefaultHttpClient(); 
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				// Form fields: fixed code 3008, user id, encoded image and session id, posted
				// URL-encoded as UTF-8.
				formparams.add(new BasicNameValuePair("code","3008"));
				formparams.add(new BasicNameValuePair("id_user",Utils.getUserId()));
				formparams.add(new BasicNameValuePair("head",file));
				formparams.add(new BasicNameValuePair("sid",Utils.getSid()));
				
                 HttpPost post = new HttpPost(UrlCtnt.BASEIP + "personal/personal_head_submit"); 
                 try {  
                	 UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,"UTF-8");	
                	 post.addHeader("Accept", "text/javascript, text/html, application/xml, text/xml");
                	 post.addHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.3");
                	 post.addHeader("Accept-Encoding", "gzip,deflate,sdch");
                	 post.addHeader("Connection", "Keep-Alive");
                	 post.addHeader("Cache-Control", "no-cache");
                	 post.addHeader("Content-Type",  
    	                    "application/x-www-form-urlencoded");
                	 post.setEntity(entity);
                	 HttpResponse response = client.execute(post); 
                	 LogUtil.E("111 "+response.getStatusLine().getStatusCode());
                      String json = EntityUtils.toString(response.getEntity());
                      LogUtil.E("2222 "+json);
                     // On HTTP 200 the message carries no text, so h shows nothing; otherwise the
                     // response JSON's "msg" is shown as a toast.
                     Message msg = new Message();
                     if (200 == response.getStatusLine().getStatusCode()){
						LogUtil.E("上传完成~~~");
					}else {
						LogUtil.E("上传失败~~~");
						JSONObject result = new JSONObject(json);
						msg.obj = result.getString("msg");
					}
                    h.sendMessage(msg);
                    client.getConnectionManager().shutdown();
                    stopProgressDialog();
                 } catch (Exception e) {  
                	 // Any failure, including a non-JSON error body, ends here and sends a fixed
                	 // retry message to h.
                	 LogUtil.E("上传失败"+e.toString());
                     e.printStackTrace();  
                     client.getConnectionManager().shutdown();
                     stopProgressDialog();
                     h.sendMessage(h.obtainMessage(0, "上传失败，请稍后重试"));
                 }  
			}
			
		}.start();
		
	}
	/**
	 * Created with the activity on the main thread, so messages sent from the upload thread are
	 * handled on the UI thread; empty or null text is ignored.
	 */
	private Handler h = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String msgs = (String) msg.obj;
			if(!TextUtils.isEmpty(msgs)){
				LogUtil.showShortToast(getApplicationContext(), msg.obj.toString());
			}
			super.handleMessage(msg);
		}
	};
	
	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		// Opens MainActivity on tab 1 and finishes this screen so back does not return here.
		intent.putExtra("gototab", 1);
		startActivity(intent);
		finish();
	}
	/**
	 * Submits the profile with code 10013. The address is taken from NorvaRexApplication.address,
	 * not from the text view checked in onClick. The name is trimmed.
	 */
	public void First() {
		Utils.NoNet(this);
		showProgressDialog();
		FirstReq param = new FirstReq();
		param.code = "10013";
		param.id_user = Utils.getUserId();
		param.address=NorvaRexApplication.address;
		param.name_user = tv_first_nameinfo.getText().toString().trim();
		param.id_shop=id_shop;
		param.id_position=id_position;
		param.phone=Utils.getPhone();
		NorvaRexApiProvider.First(param, new BaseCallback<FirstResp>(
				FirstResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, FirstResp resData) {
				stopProgressDialog();
				if (resData != null) {
					LogUtil.E("first res: " + resData.res);
					// Result "0" marks the user logged in, clears the saved head in preferences
					// and drops picfirst so the next visit does not show this avatar.
					if ("0".equals(resData.res)) {
					    NorvaRexApplication.editor.putBoolean("islogin", true);
					    NorvaRexApplication.editor.putString("head", "");
					    NorvaRexApplication.editor.commit();
					    NorvaRexApplication.picfirst=null;
						goToHome();
					} else {
						// Result "10" calls Utils.Exit and closes the screen; every non-zero
						// result still shows the server's msg.
						if ("10".equals(resData.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, resData.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable throwable) {
				// A network failure only closes the progress dialog; no message is shown.
				stopProgressDialog();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens LoginActivity and finishes this screen; keys are never consumed here, since
		// false is always returned.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this, LoginActivity.class);
	       startActivity(intent);
	       finish();
		}
		return false;
	}
}
