/*
 * Runs phone-number registration: onCreate inflates the layout, init wires the click and focus
 * listeners, then the agreement text is fetched into two labels. The code button validates the
 * phone and sends a signed captcha request. On a res of "0" it starts a 60-second countdown on
 * that button. The create button checks phone, code and passwords before CreateUser posts them.
 * Both requests show a progress dialog and close it in either callback, and a res of "10" calls
 * Utils.Exit and finishes the screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.CreateUserReq;
import com.norvarex.integral.model.bean.request.GetRegReq;
import com.norvarex.integral.model.bean.request.MobileReq;
import com.norvarex.integral.model.bean.response.CreateUserResp;
import com.norvarex.integral.model.bean.response.GetRegResp;
import com.norvarex.integral.model.bean.response.MobileResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.CaptchaDownTimer;
import com.norvarex.integral.tools.CheckLegal;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

public class MobileRegActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{
	private TextView tvBack;
	private TextView title;
	private Button btn_getcode;//获取验证码按钮
	private Button btn_reg_chuangjian;//完成创建按钮
	private TextView tv_reg_text1;//注册协议
	private TextView tv_reg_text2;
	private TextView tv_reg_zhucexieyi;
	private EditText et_reg_phone;//手机号输入框
	private EditText et_reg_yanzhengma;//验证码输入框
	private EditText et_reg_chushimima;//初始密码输入框
	private EditText et_reg_querenmima;//确认密码输入框
	/**
	 * Created on the first captcha request and kept for later requests, so every tap after that
	 * reuses this one instance.
	 */
	private CaptchaDownTimer timer;
	private LinearLayout rela_mobileregmain;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobilereg);
		init();
		// Runs after init so that tv_reg_text1 and tv_reg_text2 are already bound when the
		// agreement response arrives.
		getReg();
	}
	
	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("快速注册");
		btn_getcode=(Button) findViewById(R.id.btn_getcode);//获取验证码
		btn_getcode.setOnClickListener(this);
		btn_getcode.setEnabled(true);
		btn_reg_chuangjian=(Button) findViewById(R.id.btn_reg_chuangjian);//完成创建
		btn_reg_chuangjian.setOnClickListener(this);
		rela_mobileregmain=(LinearLayout) findViewById(R.id.rela_mobileregmain);
		rela_mobileregmain.setOnClickListener(this);
		tv_reg_text1=(TextView) findViewById(R.id.tv_reg_text1);
		tv_reg_text2=(TextView) findViewById(R.id.tv_reg_text2);
		tv_reg_zhucexieyi=(TextView) findViewById(R.id.tv_reg_zhucexieyi);
		tv_reg_zhucexieyi.setOnClickListener(this);
		et_reg_phone=(EditText) findViewById(R.id.et_reg_phone);
		et_reg_yanzhengma=(EditText) findViewById(R.id.et_reg_yanzhengma);
		et_reg_chushimima=(EditText) findViewById(R.id.et_reg_chushimima);
		et_reg_querenmima=(EditText) findViewById(R.id.et_reg_querenmima);
		//	给各输入框添加焦点监听事件
		et_reg_phone.setOnFocusChangeListener(this);
		et_reg_yanzhengma.setOnFocusChangeListener(this);
		et_reg_chushimima.setOnFocusChangeListener(this);
		et_reg_querenmima.setOnFocusChangeListener(this);
		

	}
	/**
	 * et焦点监听
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast relies on this listener being set only on EditText views, as init does.
		EditText et = (EditText) v;
		if (!hasFocus) {
			// Gaining focus parks the hint in the view's tag and clears it, and losing focus puts
			// it back from the tag. A field must therefore gain focus before it loses it, or
			// getTag has nothing to restore.
			et.setHint(et.getTag().toString());
		} else {
			String msg = et.getHint().toString();
			et.setTag(msg);
			et.setHint("");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.btn_getcode://获取验证码按钮
			getCaptcha();
			
			break;
		case R.id.rela_mobileregmain://点击空白区域时软键盘消失
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
			break;
		case R.id.tv_reg_zhucexieyi:
			startActivity(new Intent(MobileRegActivity.this,RegActivity.class));
			break;
		case R.id.btn_reg_chuangjian://完成创建按钮
			if("".equals(et_reg_phone.getText())|| "".equals(et_reg_phone.getText().toString().trim()) ){
				Toast.makeText(context, "请填写手机号", Toast.LENGTH_SHORT).show();
			}else{
				if("".equals(et_reg_yanzhengma.getText()) || "".equals(et_reg_yanzhengma.getText().toString().trim())){
					Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
				}else{
					// Only both fields empty gives the fill-in prompt. With one empty, e.g. "abc"
					// and "", the check falls through to the mismatch test below and shows that
					// toast instead.
					if("".equals(et_reg_chushimima.getText().toString().trim())&& "".equals(et_reg_querenmima.getText().toString().trim())){//如果初始密码和确认密码为空
						Toast.makeText(context, "请填写密码！", Toast.LENGTH_SHORT).show();
					}else{//两次输入密码不一致，弹出提示
						// Compares the untrimmed text, while the format check and the request both
						// use trimmed text.
						if(!et_reg_chushimima.getText().toString().equals(et_reg_querenmima.getText().toString())){
							Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
						}else{
							// CreateUser is reached only after the phone, code, match and format
							// checks have all passed.
							if(CheckLegal.isPassword(et_reg_chushimima.getText().toString().trim()))
							{
								CreateUser();
							}else{
								Toast.makeText(context, "请填写正确格式的密码！", Toast.LENGTH_SHORT).show();
							}	
						}
					}					
				}
				
			}
			break;
		}
	}
	
	/**
	 * 获取验证码
	 */
	private void getCaptcha(){
		/*	创建验证码倒计时，1分钟60秒，每隔一秒执行一次	*/
		
		if("".equals(et_reg_phone.getText())  || "".equals(et_reg_phone.getText().toString().trim())){
			Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		}else{
			if(CheckLegal.isphone(et_reg_phone.getText().toString().trim())){
				if (!Utils.checkNetworkConnection(this)) {
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
				} else {
					final String phone=et_reg_phone.getText().toString().trim();
					// Signs the trimmed phone together with the JPush registration ID, and the
					// same ID is sent as id_equipment in the request.
					String appSign=genAppSign(phone,JPushInterface.getRegistrationID(context));
					
					showProgressDialog ();
					MobileReq req=new MobileReq();
					req.code="10031";
					req.phone=phone;
					req.id_equipment=JPushInterface.getRegistrationID(context);
					req.sign=appSign;
					
					if(timer==null){
						timer=new CaptchaDownTimer(60*1000L,1000L,btn_getcode);
					}
					// Rebinds the reused timer to the current button on each request.
					timer.setView(btn_getcode);
					
					NorvaRexApiProvider.getCaptcha(req,new BaseCallback<MobileResp>(MobileResp.class){

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, MobileResp t) {
							stopProgressDialog ();
							if(t!=null){
								LogUtil.E("getCaptcha res: "+t.res);
								if("0".equals(t.res)){
									// The countdown starts only on a res of "0", so a rejected or
									// failed request leaves it idle.
									timer.start();
								}else{
									 // A res of "10" exits through Utils.Exit and closes this
									 // screen. The server message is still toasted afterwards for
									 // every result other than "0".
									 if("10".equals(t.res)){
										 Utils.Exit();
										 finish();
									 }
									LogUtil.showShortToast(context,t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String msg, Throwable error) {
							// Only dismisses the dialog; no message is shown when the request
							// fails.
							stopProgressDialog ();
						}
						
					});
				}
				

			}else{
				Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 获取注册协议
	 */
	public void getReg(){
		GetRegReq req=new GetRegReq();
		req.code="10014";
		NorvaRexApiProvider.getReg(req,new BaseCallback<GetRegResp>(GetRegResp.class){

			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					GetRegResp t) {
				if(t!=null){
					LogUtil.E("getreg res: "+t.res);
					if("0".equals(t.res)){
						tv_reg_text1.setText(t.content);
						tv_reg_text2.setText(t.content1);
					}
				}
				
			}

			// Failures are ignored, so the two labels keep whatever text the layout gave them.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String msg, Throwable error) {
				
			}
			
		});
	}
		
/**
 * 完成创建接口
 */
	public void CreateUser(){
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog ();
			CreateUserReq req=new CreateUserReq();
			req.code="10011";
			// Trimmed values are sent, matching the text that isPassword accepted.
			req.pass=et_reg_chushimima.getText().toString().trim();
			req.phone=et_reg_phone.getText().toString().trim();
			req.vcode=et_reg_yanzhengma.getText().toString().trim();
			
			NorvaRexApiProvider.CreateUser(req,new BaseCallback<CreateUserResp>(CreateUserResp.class){

				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						CreateUserResp t) {
					stopProgressDialog ();
					if(t!=null){
						LogUtil.E("createuser res: "+t.res);
						if("0".equals(t.res)){
							// The fields are read again when the response arrives. The phone is
							// committed to the shared editor before RegSuccessActivity is launched
							// with the password under the extra "pass".
							NorvaRexApplication.editor.putString("phone",et_reg_phone.getText().toString().trim());
							NorvaRexApplication.editor.commit();
							startActivity(new Intent(MobileRegActivity.this,RegSuccessActivity.class).putExtra("pass",et_reg_chushimima.getText().toString().trim()));
							finish();
						}else{
							 if("10".equals(t.res)){
								 Utils.Exit();
								 finish();
							 }
							LogUtil.showShortToast(context,t.msg);
						}
						
					}
					
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
					stopProgressDialog ();
					
				}
				
			});
			
		}
	}
	
	
	/**
	 * id_equipment,phone,key按照字段排序，进行拼接。并获取MD5值返回MD5
	 * @param phone
	 * @param id_equipment
	 * @return
	 */
	private String genAppSign(String phone,String id_equipment) {
		// Builds id_equipment=<id>&phone=<phone>&key=<key> in that fixed order. It hashes the
		// string's bytes in the platform default charset with MD5 and upper-cases the digest
		// string.
		StringBuilder sb=new StringBuilder();
		sb.append("id_equipment=");
		sb.append(id_equipment);
		sb.append("&phone=");
		sb.append(phone);
		sb.append("&key=");
		sb.append("YOUR_SIGN_KEY");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		LogUtil.E("appSign:"+appSign);
		return appSign;
	}	

}
