/*
 * Shows one friend's profile and lets the user phone them. init reads the "id_referees" and "head"
 * extras, shows the avatar and then calls FriendDetail. That request sends the signed-in user's id
 * with id_referees, and its reply fills the name, phone, points, level and shop fields. The call
 * button reads the number back from the phone TextView, so it only has a number to dial once the
 * reply has arrived.
 */
package com.norvarex.integral.view.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.FriendDetailReq;
import com.norvarex.integral.model.bean.response.FriendDetailResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

public class FriendDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView left, right;
	private TextView title, tv_friend_name, tv_friend_phone, tv_friend_point,
			tv_friend_vip, tv_friend_shopinfo, tv_friend_addrinfo;
	private String id_user, id_referees, head;
	private ImageView iv_frienddetail_head, iv_frienddetail_dianhua,
			iv_friend_level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frienddetail);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("好友资料");
		tv_friend_name = (TextView) findViewById(R.id.tv_frienddetail_name);
		tv_friend_phone = (TextView) findViewById(R.id.tv_frienddetail_phone);
		tv_friend_point = (TextView) findViewById(R.id.tv_friend_pointinfo);
		tv_friend_vip = (TextView) findViewById(R.id.tv_friend_vipinfo);
		tv_friend_shopinfo = (TextView) findViewById(R.id.tv_frienddetail_shopinfo);
		tv_friend_addrinfo = (TextView) findViewById(R.id.tv_frienddetail_addrinfo);
		iv_frienddetail_head = (ImageView) findViewById(R.id.iv_frienddetail_head);
		iv_frienddetail_dianhua = (ImageView) findViewById(R.id.iv_frienddetail_dianhua);
		iv_friend_level = (ImageView) findViewById(R.id.iv_friend_level);
		iv_frienddetail_dianhua.setOnClickListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both extras are put by FriendListActivity. "id_referees" is sent with the detail
		// request. "head" is appended to NorvaRexApplication.qian_zhui to build the image address.
		id_referees = bundle.getString("id_referees");
		head = bundle.getString("head");
		// Only an empty string picks the built-in icon; any other value, null included, takes the
		// download branch, where string concatenation turns null into the text "null".
		if ("".equals(head)) {
			iv_frienddetail_head.setImageResource(R.drawable.icon_boy);
		} else {
			// getInstance is given this context before the static download call uses it.
			BitmapUtil.getInstance(this);
			BitmapUtil.download(
					iv_frienddetail_head,
					NorvaRexApplication.qian_zhui
							+ head);
		}
		// id_referees must already be set at this point, because FriendDetail copies that field
		// into the request.
		FriendDetail(id_user);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.iv_frienddetail_dianhua == id) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("是否拨打电话:" + tv_friend_phone.getText().toString());
			// The dialing action is bound to the negative button, labelled 是, and the dismiss
			// action to the positive button, labelled 否.
			builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_CALL places the call directly, without the dialer's confirmation, and
					// needs the CALL_PHONE permission; the number is whatever text the phone view
					// holds when the button is tapped.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:"
									+ tv_friend_phone.getText().toString()));
					startActivity(intent);
				}
			});
			builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	public void FriendDetail(String id_user) {
		showProgressDialog();
		FriendDetailReq req = new FriendDetailReq();
		// Request code "20011" selects the friend-detail operation; the requesting user's id comes
		// from Utils.getUserId() and not from the method argument.
		req.code = "20011";
		req.id_user = Utils.getUserId();
		req.id_referees = id_referees;
		NorvaRexApiProvider.FriendDetail(req,
				new BaseCallback<FriendDetailResp>(FriendDetailResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							FriendDetailResp resp) {
						stopProgressDialog();
						if (resp != null) {
							LogUtil.E("frienddetail res: " + resp.res);
							if ("0".equals(resp.res)) {
								String name_level = resp.name_level;
								// name_level values "1" to "5" map onto five badge drawables. Any
								// other value leaves iv_friend_level as it was, while
								// tv_friend_vip below still shows the raw value.
								if ("1".equals(name_level)) {
									iv_friend_level
											.setImageResource(R.drawable.putongxiao);
								} else if ("2".equals(name_level)) {
									iv_friend_level
											.setImageResource(R.drawable.tongpaixiao);
								} else if ("3".equals(name_level)) {
									iv_friend_level
											.setImageResource(R.drawable.yinpaixiao);
								} else if ("4".equals(name_level)) {
									iv_friend_level
											.setImageResource(R.drawable.jinpaixiao);
								} else if ("5".equals(name_level)) {
									iv_friend_level
											.setImageResource(R.drawable.zuanshixiao);
								}
								tv_friend_name.setText(resp.user.getName_user());
								tv_friend_phone.setText(resp.user.getPhone());
								tv_friend_point.setText(resp.user.getPoint_his());
								tv_friend_vip.setText(resp.name_level);
								tv_friend_addrinfo.setText(resp.addr_shop);
								tv_friend_shopinfo.setText(resp.name_shop);
							} else {
								// For res "10" Utils.Exit is called and the screen finishes, yet
								// the toast below still runs; other non-zero codes only show the
								// toast.
								if ("10".equals(resp.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context,
										resp.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						// On failure only the dialog is hidden; the text fields keep their layout
						// defaults.
						stopProgressDialog();
					}
				});
	}
}
