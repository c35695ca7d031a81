/*
 * Lets the user recommend the app to a friend by name and phone number. On start it fetches the
 * recommendation text from the server and displays it. The contact button opens the system contact
 * picker, and onActivityResult copies the chosen contact's name and number into the two fields.
 * The send button checks both fields; SendMsg then reports the referral to the server and, on
 * success, opens the SMS composer addressed to that number with server-supplied text as the body.
 * While a field has focus its hint is removed, and it comes back when focus leaves.
 */
package com.norvarex.integral.view.member;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.FaSongDuanXinReq;
import com.norvarex.integral.model.bean.request.GetTuiJianReq;
import com.norvarex.integral.model.bean.response.FaSongDuanXinResp;
import com.norvarex.integral.model.bean.response.GetTuiJianResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

/**
 * 推荐
 * 
 */
public class MyRecommendActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private TextView left;
	private TextView title;
	private TextView right;
	private Button btn_tuijian_fasong;// 发送按钮
	private Button btn_tongxunlu;// 自选通讯录
	private TextView tv_tuijian;// 推荐内容
	private EditText et_tuijian_name;
	private EditText et_tuijian_phone;
	private LinearLayout rela_tuijian;
	/**
	 * The contact name and number read in onActivityResult; they are used only while the cursor is
	 * read and the fields are filled.
	 */
	private String username;
	private String usernumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian);
		init();
	}

	// ------- 基础方法 ---------
	private void init() {
		this.left = (TextView) findViewById(R.id.back);// 返回
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);// 标题
		title.setText("推荐");
		this.right = (TextView) findViewById(R.id.tv_edit);
		right.setText("我的好友");
		right.setOnClickListener(this);
		this.btn_tuijian_fasong = (Button) findViewById(R.id.btn_tuijian_fasong);// 发送按钮
		btn_tuijian_fasong.setOnClickListener(this);
		this.btn_tongxunlu = (Button) findViewById(R.id.btn_tongxunlu);// 自选通讯录
		btn_tongxunlu.setOnClickListener(this);
		this.tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);// 推荐内容
		this.et_tuijian_name = (EditText) findViewById(R.id.et_tuijian_name);// 姓名
		this.et_tuijian_name.setOnFocusChangeListener(this);
		this.et_tuijian_phone = (EditText) findViewById(R.id.et_tuijian_phone);// 手机号码
		this.et_tuijian_phone.setOnFocusChangeListener(this);
		this.rela_tuijian = (LinearLayout) findViewById(R.id.rela_tuijian);
		rela_tuijian.setOnClickListener(this);
		// The fetch runs inside init, so the text is requested once each time the screen is
		// created.
		getTuiJian();
	}

	// ------- 类中方法 --------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.tv_edit:// 我的好友
			startActivity(new Intent(this, FriendListActivity.class));
			break;
		// Tapping the surrounding layout hides the soft keyboard for that view's window.
		case R.id.rela_tuijian:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;

		case R.id.btn_tongxunlu:
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// onActivityResult does not inspect the request code; it treats any RESULT_OK as a
			// contact pick.
			startActivityForResult(intent, 0);
			break;

		case R.id.btn_tuijian_fasong:
			// Name and phone are each checked after trimming, so input made only of spaces counts
			// as empty. The name is checked first, so at most one toast shows per tap.
			if ("".equals(et_tuijian_name.getText())
					|| "".equals(et_tuijian_name.getText().toString().trim())) {// 被推荐人姓名为空
				Toast.makeText(context, "请填写被推荐人姓名", Toast.LENGTH_SHORT).show();
			} else {
				if ("".equals(et_tuijian_phone.getText())
						|| "".equals(et_tuijian_phone.getText().toString().trim())) {// 手机号码为空
					Toast.makeText(context, "请填写被推荐人手机号", Toast.LENGTH_SHORT).show();
				} else {
					SendMsg();
				}
			}
			break;
		default:
			break;
		}
	}

	public void getTuiJian() {
		showProgressDialog();
		GetTuiJianReq req = new GetTuiJianReq();
		// "10021" requests the recommendation text; this request carries no user id.
		req.code = "10021";
		NorvaRexApiProvider.getTuiJian(req,
				new BaseCallback<GetTuiJianResp>(GetTuiJianResp.class) {
					public void onSuccessful(int statusCode, Header[] headers,
							GetTuiJianResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("gettuijian res: " + t.res);// 打印返回码
							if ("0".equals(t.res)) {// 正常返回值处理
								tv_tuijian.setText(t.content);
							} else {// 其它错误码处理
								// Code "10" additionally calls Utils.Exit and closes the screen
								// before the message toast.
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
					}
				});
	}

	/**
	 * When a field gains focus, its current hint is stored in the view's tag and then cleared.
	 * When it loses focus, the hint is restored from that tag. The tag therefore holds the hint
	 * only between gaining focus and losing it.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText et = (EditText) v;
		if (hasFocus == false) {
			et.setHint(et.getTag().toString());
		} else {
			String hint = et.getHint().toString();
			et.setTag(hint);
			et.setHint("");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode != Activity.RESULT_OK) {
				return;
			} else if (resultCode == Activity.RESULT_OK) {
				ContentResolver resolver = getContentResolver();
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				if (username != null) {
					// Phone numbers are stored in a separate table, so they are looked up by the
					// contact id.
					String contactId = cursor.getString(cursor .getColumnIndex(ContactsContract.Contacts._ID));
					Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId },null);
					// Each phone row overwrites both fields, so for a contact with several numbers
					// the last one is what remains shown.
					while (phone.moveToNext()) {
						usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						et_tuijian_name.setText(username);
						// Strips the prefix, spaces and dashes, e.g. "+86 123-4567-8901" becomes
						// "12345678901".
						if (usernumber.startsWith("+86")) {// 如果通讯录 中手机号带有 +86
							usernumber = usernumber.replaceAll(" ", "");
							usernumber = usernumber.replaceAll("-", "");
							// substring(3) drops the three characters of "+86" once spaces and
							// dashes are gone.
							et_tuijian_phone.setText(
									usernumber.substring(3).trim());// 去掉+86 再显示	
						} else {									// 如果 不带有+86
							usernumber = usernumber.replaceAll(" ", "");
							usernumber = usernumber.replaceAll("-", "");
							et_tuijian_phone.setText(usernumber.trim());//  直接显示

						}
					}
					phone.close();
				}
			}
		} catch (Exception e) {
			// Any exception during the lookup, such as a refused contacts read, ends here with a
			// toast asking the user to grant contacts permission.
			LogUtil.showShortToast(context, "请打开手机通讯录权限");
		}

	}

	/**
	 * onClick validates the fields before this runs. It sends code "10016" with the user id and
	 * the trimmed name and phone.
	 */
	public void SendMsg() {
		showProgressDialog();
		FaSongDuanXinReq req = new FaSongDuanXinReq();
		req.code = "10016";
		req.id_user = Utils.getUserId();
		req.name_user = et_tuijian_name.getText().toString().trim();
		req.phone = et_tuijian_phone.getText().toString().trim();
		NorvaRexApiProvider.FaSongDuanXin(req,
				new BaseCallback<FaSongDuanXinResp>(FaSongDuanXinResp.class) {
					public void onSuccessful(int statusCode, Header[] headers,
							FaSongDuanXinResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("fasongduanxin res: " + t.res);// 打印返回码
							if ("0".equals(t.res)) {// 正常返回值处理
								// The SMS address comes from the phone field and the body from the
								// server's content. The user still sends the message from the SMS
								// app.
								Uri smsToUri = Uri.parse("smsto:"+ et_tuijian_phone.getText().toString().trim());	
								Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
								intent.putExtra("sms_body", t.content);// 推荐内容
								startActivity(intent);
							} else {// 其它错误码处理
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
					}
				});
	}
}
