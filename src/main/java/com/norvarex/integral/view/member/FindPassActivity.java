/*
 * Password reset and change form. The phone number drives getCaptcha, which validates it, sends a
 * signed code request and starts a 60-second countdown on the code button once the server accepts.
 * The create button checks phone, code, matching passwords and password format in that order, then
 * ModifyPass sends the reset. On success the new phone and password are saved to preferences and
 * FindPass3Activity opens. Focus changes swap each field's hint in and out, and onResume and
 * onPause report the "FindPass" page to MobclickAgent.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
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
import com.norvarex.integral.model.bean.request.FindPassReq;
import com.norvarex.integral.model.bean.request.MobileReq;
import com.norvarex.integral.model.bean.response.FindPassResp;
import com.norvarex.integral.model.bean.response.MobileResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.CaptchaDownTimer;
import com.norvarex.integral.tools.CheckLegal;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class FindPassActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private Button				btn_find_chuangjian, btn_find_getcode;
	private EditText			et_find_phone, et_find_yanzhengma,
			et_find_chushimima, et_find_querenmima;
	private TextView			tv_back, tv_title_name;
	/**
	 * The timer is created on the first code request and reused afterwards, so repeated requests
	 * drive one countdown rather than several.
	 */
	private CaptchaDownTimer	timer;
	private LinearLayout		rela_findpass;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_findpass );
		init();
	}

	private void init() {
		tv_back = (TextView) findViewById( R.id.back );
		tv_back.setOnClickListener( this );
		tv_title_name = (TextView) findViewById( R.id.tv_title_name );
		// A logged-in user sees "修改密码" and gets the phone field prefilled below. Anyone else sees
		// "找回密码" and types the number.
		if ( Utils.isLogin() ) {
			tv_title_name.setText( "修改密码" );
		} else {
			tv_title_name.setText( "找回密码" );
		}
		btn_find_chuangjian = (Button) findViewById( R.id.btn_find_chuangjian );
		btn_find_chuangjian.setOnClickListener( this );
		btn_find_getcode = (Button) findViewById( R.id.btn_find_getcode );
		btn_find_getcode.setOnClickListener( this );
		et_find_phone = (EditText) findViewById( R.id.et_find_phone );
		et_find_phone.setOnFocusChangeListener( this );
		if ( Utils.isLogin() ) {
			et_find_phone.setText( Utils.getPhone() );
		}
		et_find_yanzhengma = (EditText) findViewById( R.id.et_find_yanzhengma );
		et_find_yanzhengma.setOnFocusChangeListener( this );
		et_find_chushimima = (EditText) findViewById( R.id.et_find_chushimima );
		et_find_chushimima.setOnFocusChangeListener( this );
		et_find_querenmima = (EditText) findViewById( R.id.et_find_querenmima );
		et_find_querenmima.setOnFocusChangeListener( this );
		rela_findpass = (LinearLayout) findViewById( R.id.rela_findpass );
		rela_findpass.setOnClickListener( this );
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must use the same page name so the analytics
		// pair up.
		MobclickAgent.onPageStart( "FindPass" );
		MobclickAgent.onResume( this );
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd( "FindPass" );
		MobclickAgent.onPause( this );
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
			case R.id.back :
				finish();
				break;
			case R.id.btn_find_getcode :
				getCaptcha();
				break;
			case R.id.btn_find_chuangjian :
				// Checks run in order and stop at the first failure with a toast: phone, code,
				// password match, then format. For example, "abc1" against "abc2" reports the
				// mismatch before the format is ever checked.
				if ( "".equals( et_find_phone.getText() )
						|| "".equals( et_find_phone.getText().toString()
								.trim() ) ) {
					Toast.makeText( context, "请填写手机号", Toast.LENGTH_SHORT )
							.show();
				} else {
					if ( "".equals( et_find_yanzhengma.getText() )
							|| "".equals( et_find_yanzhengma.getText()
									.toString().trim() ) ) {
						Toast.makeText( context, "请填写验证码",
								Toast.LENGTH_SHORT ).show();
					} else {
						// Equality is tested on the untrimmed text, while the format check and the
						// value sent are trimmed. So "abc " against "abc" counts as a mismatch.
						if ( !et_find_chushimima.getText().toString()
								.equals( et_find_querenmima.getText()
										.toString() ) ) {
							Toast.makeText( context, "两次密码输入不一致！",
									Toast.LENGTH_SHORT ).show();
						} else {
							if ( "".equals( et_find_chushimima.getText() )
									|| "".equals( et_find_chushimima.getText()
											.toString().trim() )
									|| !CheckLegal.isPassword( et_find_chushimima
											.getText().toString().trim() ) ) {
								Toast.makeText( context, "请输入正确格式的密码！",
										Toast.LENGTH_SHORT ).show();
							} else {
								ModifyPass();
							}

						}

					}

				}
				break;
			case R.id.rela_findpass :
				// Tapping the background layout hides the soft keyboard, using the clicked view's
				// window token.
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE );
				imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
				break;
			default :
				break;
		}
	}

	/**
	 * A blank phone and one rejected by CheckLegal.isphone show the same toast, and only a valid
	 * number reaches the network check.
	 */
	private void getCaptcha() {
		if ( "".equals( et_find_phone.getText() )
				|| "".equals( et_find_phone.getText().toString().trim() ) ) {
			Toast.makeText( context, "请输入正确的手机号！", Toast.LENGTH_SHORT ).show();
		} else if ( !CheckLegal.isphone( et_find_phone.getText().toString()
				.trim() ) ) {
			Toast.makeText( context, "请输入正确的手机号！", Toast.LENGTH_SHORT ).show();
		} else {

			if ( !Utils.checkNetworkConnection( this ) ) {
				Toast.makeText( context, "当前无网络，请检查重试", Toast.LENGTH_SHORT )
						.show();
			} else {
				showProgressDialog();

				String phone = et_find_phone.getText().toString().trim();
				// The sign covers the phone and the registration id, so both must be exactly the
				// values placed in mreq.phone and mreq.id_equipment.
				String appsign = genAppSign( phone,
						JPushInterface.getRegistrationID( context ) );
				MobileReq mreq = new MobileReq();
				mreq.code = "10032";
				mreq.phone = phone;
				mreq.id_equipment = JPushInterface
						.getRegistrationID( context );
				mreq.sign = appsign;
				// 60 * 1000 ms total with 1000 ms ticks gives 60 ticks. setView rebinds the button
				// on every request, including when the timer already exists.
				if ( timer == null ) {
					timer = new CaptchaDownTimer( 60 * 1000, 1000,
							btn_find_getcode );
				}
				timer.setView( btn_find_getcode );
				NorvaRexApiProvider.getFindCode( mreq,
						new BaseCallback<MobileResp>( MobileResp.class ) {
							@Override
							public void onSuccessful( int statusCode,
									Header[] headers, MobileResp t ) {
								stopProgressDialog();
								if ( t != null ) {
									LogUtil.E( "getFindCode res: " + t.res );
									if ( "0".equals( t.res ) ) {
										// The countdown starts only after res "0", so a rejected
										// request leaves the button free to tap again.
										timer.start();
									} else {
										// On res "10", Utils.Exit() runs and this screen finishes,
										// yet the server message is still toasted.
										if ( "10".equals( t.res ) ) {
											Utils.Exit();
											finish();
										}
										LogUtil.showShortToast( context,
												t.msg );
									}
								}
							}

							@Override
							public void onFailure( int statusCode,
									Header[] headers, String responseString,
									Throwable error ) {
								stopProgressDialog();
							}
						} );

			}
		}
	}

	/**
	 * Called only after onClick's checks pass. Each field is read again here, so the request
	 * carries whatever the fields hold at send time.
	 */
	private void ModifyPass() {
		if ( !Utils.checkNetworkConnection( this ) ) {
			Toast.makeText( context, "当前无网络，请检查重试", Toast.LENGTH_SHORT ).show();
		} else {
			showProgressDialog();
			FindPassReq modifyreq = new FindPassReq();
			modifyreq.code = "10012";
			modifyreq.vcode = et_find_yanzhengma.getText().toString().trim();
			modifyreq.phone = et_find_phone.getText().toString().trim();
			modifyreq.pass = et_find_chushimima.getText().toString().trim();
			NorvaRexApiProvider.FindPass( modifyreq,
					new BaseCallback<FindPassResp>( FindPassResp.class ) {
						@Override
						public void onSuccessful( int statusCode,
								Header[] headers, FindPassResp t ) {
							stopProgressDialog();
							if ( t != null ) {
								LogUtil.E( "createuser res: " + t.res );
								if ( "0".equals( t.res ) ) {
									// The phone and new password are read from the fields when the
									// response arrives, trimmed, and committed before
									// FindPass3Activity starts.
									NorvaRexApplication.editor.putString(
											"phone",
											et_find_phone.getText().toString()
													.trim() );
									NorvaRexApplication.editor.putString(
											"pass",
											et_find_chushimima.getText()
													.toString().trim() );
									NorvaRexApplication.editor.commit();
									startActivity( new Intent(
											FindPassActivity.this,
											FindPass3Activity.class ) );
									finish();
								} else {
									if ( "10".equals( t.res ) ) {
										Utils.Exit();
										finish();
									}
									// Non-zero results toast the server message, and res "10" also
									// runs Utils.Exit() and closes the form first.
									LogUtil.showShortToast( context, t.msg );
								}
							}
						}

						@Override
						public void onFailure( int statusCode,
								Header[] headers, String responseString,
								Throwable error ) {
							stopProgressDialog();
						}
					} );
		}
	}

	// While a field has focus its hint is cleared and kept in the view's tag
	@Override
	public void onFocusChange( View v, boolean hasFocus ) {
		// The cast holds because this listener is attached only to the four EditTexts in init.
		EditText et = (EditText) v;
		if ( !hasFocus ) {
			// Restoring reads the tag written when focus was gained, so a field must gain focus
			// before it can lose it here.
			et.setHint( et.getTag().toString() );
		} else {
			String hint = et.getHint().toString();
			et.setTag( hint );
			et.setHint( "" );
		}
	}

	// Upper-case MD5 over the request parameters followed by the shared key
	private String genAppSign( String phone, String id_equipment ) {
		// The signed text has the form "id_equipment=<id>&phone=<phone>&key=<key>". For id "abc"
		// and phone "13800000000" it begins "id_equipment=abc&phone=13800000000&key=".
		StringBuilder sb = new StringBuilder();
		sb.append( "id_equipment=" );
		sb.append( id_equipment );
		sb.append( "&phone=" );
		sb.append( phone );
		sb.append( "&key=" );
		sb.append( "YOUR_SIGN_KEY" );
		// getBytes() uses the platform default charset, so the digest depends on that encoding of
		// the text.
		String appSign = MD5.getMessageDigest( sb.toString().getBytes() )
				.toUpperCase();
		LogUtil.E( "appSign:" + appSign );
		return appSign;
	}

}
