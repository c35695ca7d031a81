/*
 * Confirmation screen reached after a password reset. Its button logs in again using the phone and
 * password returned by Utils.getPhone and Utils.getPass, then branches on the server's res code.
 * On res "0" it stores the session fields and opens MainActivity. On res "6" it stores a wider
 * profile and shop record and opens FirstActivity. Each branch writes both the NorvaRexApplication
 * static fields for the running process and the shared-preferences editor for the persisted copy.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.LoginReq;
import com.norvarex.integral.model.bean.response.LoginResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstActivity;

import org.apache.http.Header;

public class FindPass3Activity extends BaseActivity implements View.OnClickListener {

	private TextView				tv_back, tv_title_name;
	private Button					btn_backtomember;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_findpass3 );
		init();
	}

	private void init() {
		tv_back = (TextView) findViewById( R.id.back );
		tv_back.setText( "" );
		tv_title_name = (TextView) findViewById( R.id.tv_title_name );
		// The title depends on login state: "修改成功" when Utils.isLogin() is true, "找回密码" otherwise.
		if ( Utils.isLogin() ) {
			tv_title_name.setText( "修改成功" );
		} else {
			tv_title_name.setText( "找回密码" );
		}
		btn_backtomember = (Button) findViewById( R.id.btn_success_login );
		btn_backtomember.setOnClickListener( this );
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
			case R.id.back :
				finish();
				break;
			case R.id.btn_success_login :
				login();
				break;
			default :
				break;
		}
	}

	private void login() {

		// Without a network only a toast is shown, so no dialog opens and no request is sent.
		if ( !Utils.checkNetworkConnection( this ) ) {
			Toast.makeText( context, "当前无网络，请检查重试", Toast.LENGTH_SHORT ).show();
		} else {
			// The dialog opened here is dismissed first thing in both onSuccessful and onFailure,
			// so every response path closes it.
			showProgressDialog();
			LoginReq loginreq = new LoginReq();
			loginreq.code = "1002";
			loginreq.phone = Utils.getPhone();
			loginreq.pass = Utils.getPass();
			// The equipment type is fixed to "A", and the equipment id is this install's JPush
			// registration id.
			loginreq.user_equipment = "A";
			loginreq.id_equipment = JPushInterface
					.getRegistrationID( context );
			NorvaRexApiProvider.login( loginreq, new BaseCallback<LoginResp>(
					LoginResp.class ) {
				@Override
				public void onSuccessful( int statusCode, Header[] headers,
						LoginResp t ) {
					stopProgressDialog();
					// A null body leaves the dialog closed and shows nothing further, not even the
					// toast below.
					if ( t != null ) {
						LogUtil.E( "login res: " + t.res );
						if ( "0".equals( t.res ) ) {
							LogUtil.E( "login userid: " + t.id_user
									+ " ,username :" + t.name_user );

							// The statics update the running process, and commit() writes the
							// preferences synchronously before goToHome finishes this activity.
							NorvaRexApplication.id_user = t.id_user;
							NorvaRexApplication.sid = t.sid;
							NorvaRexApplication.username = t.name_user;
							NorvaRexApplication.isLogin = true;
							NorvaRexApplication.editor.putBoolean( "islogin",
									true );
							NorvaRexApplication.editor.putString( "username",
									t.name_user );
							NorvaRexApplication.editor.putString( "iduser",
									t.id_user );
							NorvaRexApplication.editor.putString( "sid", t.sid );
							NorvaRexApplication.editor.commit();
							goToHome();
						} else if ( "6".equals( t.res ) ) {
							// Unlike res "0", this branch leaves isLogin and the "islogin"
							// preference untouched, and it also persists phone, head and shop
							// fields.
							NorvaRexApplication.id_user = t.id_user;
							NorvaRexApplication.username = t.name_user;
							NorvaRexApplication.address = t.address;
							NorvaRexApplication.head = t.head;
							NorvaRexApplication.sid = t.sid;
							NorvaRexApplication.id_area = t.id_area;
							NorvaRexApplication.id_shop = t.id_shop;
							NorvaRexApplication.name_shop = t.name_shop;
							NorvaRexApplication.id_position = t.id_position;
							// The region text joins the three names with no separator, for example
							// "浙江省" + "杭州市" + "西湖区" gives "浙江省杭州市西湖区".
							NorvaRexApplication.quyu = t.name_province
									+ t.name_city + t.name_county;
							NorvaRexApplication.weixiudianquyu = t.area_shop;
							NorvaRexApplication.editor.putString( "address",
									t.address );
							NorvaRexApplication.editor.putString( "username",
									t.name_user );
							NorvaRexApplication.editor.putString( "iduser",
									t.id_user );
							NorvaRexApplication.editor.putString( "phone",
									t.phone );
							NorvaRexApplication.editor.putString( "head",
									t.head );
							NorvaRexApplication.editor.putString( "shopid",
									t.id_shop );
							NorvaRexApplication.editor.putString( "shopname",
									t.name_shop );
							NorvaRexApplication.editor.putString( "sid", t.sid );
							NorvaRexApplication.editor.commit();
							Intent intent = new Intent( context,
									FirstActivity.class );
							startActivity( intent );
							finish();
						}
						// The server message is toasted for every non-null response, including
						// after either success branch has started the next screen. For any other
						// res value it is the only feedback.
						Toast.makeText( context, t.msg, Toast.LENGTH_SHORT )
								.show();
					}

				};

				// A transport failure only closes the dialog and shows no message.
				@Override
				public void onFailure( int statusCode, Header[] headers,
						String responseString, Throwable error ) {
					stopProgressDialog();
				};
			} );
		}
	}

	private void goToHome() {
		Intent intent = new Intent( context, MainActivity.class );
		// The int extra "gototab" is set to 1 on the intent that opens MainActivity.
		intent.putExtra( "gototab", 1 );
		startActivity( intent );
		finish();
	}
}
