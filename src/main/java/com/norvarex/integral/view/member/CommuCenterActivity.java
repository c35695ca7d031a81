/*
 * Lets a user send one of three kinds of message: an order request, a suggestion, or competitor
 * feedback, each on its own panel behind a tab. init binds the views, prefills the phone fields
 * when logged in, and opens the tab that the home screen stored. onClick either switches panels
 * through toCommuOne, toCommuTwo and toCommuThree, or checks the visible form, copies its inputs
 * into flag_type and the *_jhzx fields, and calls CommuCommit. CommuCommit builds a CommuReq from
 * those shared fields, so they must be filled before it runs, and it closes the screen when the
 * server answers res "0".
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.CommuReq;
import com.norvarex.integral.model.bean.response.CommuResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class CommuCenterActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvBack;
	private TextView title;
	private TextView tv_woyaodinggou;
	private TextView tv_wodejianyi;
	private TextView tv_jingpinfankui;
	private LinearLayout linear_commucenter;
	private RelativeLayout rela_commu1,rela_commu2,rela_commu3;
	
	private Button btn_commucommit1,btn_commucommit2,btn_commucommit3;
	private EditText et_communame1;//订购可详述产品名称
	private EditText et_communum1;//订购可详述产品数量
	private EditText et_commuphone1;
	private EditText et_commuremark1;//订购可详述产品备注
	
	private EditText et_commuphone2;
	private EditText et_commuremark2;//提建议
	
	private EditText et_communame3;//竞品名称
	private EditText et_commuphone3;
	private EditText et_fankui3;//竞品反馈
	private EditText et_commuprice3;//竞品价格
	
	/**
	 * Sent as req.id_user; init sets it once, to the stored user id when logged in or to "0"
	 * otherwise.
	 */
	private String id_user;
	/**
	 * flag_type and the four *_jhzx fields are written by onClick just before CommuCommit, which
	 * reads them to build the request; flag_type is "0" for an order, "1" for a suggestion and "2"
	 * for competitor feedback.
	 */
	private String flag_type;
	private String content_jhzx;
	private String phone_jhzx;
	/**
	 * Holds the quantity for an order, the price for competitor feedback, and an empty string for
	 * a suggestion.
	 */
	private String num_jhzx;
	private String name_jhzx;
	
	/**
	 * Title colours for the active tab (white) and the inactive tabs (title_color), read from
	 * resources in init.
	 */
	private int selectColor;
	private int unSelectColor;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commucenter);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("交互中心");
		tv_woyaodinggou = (TextView) findViewById(R.id.tv_woyaodinggou);
		tv_woyaodinggou.setOnClickListener(this);
		tv_wodejianyi = (TextView) findViewById(R.id.tv_wodejianyi);
		tv_wodejianyi.setOnClickListener(this);
		tv_jingpinfankui = (TextView) findViewById(R.id.tv_jingpinfankui);
		tv_jingpinfankui.setOnClickListener(this);
		linear_commucenter = (LinearLayout) findViewById(R.id.linear_commucenter);
		linear_commucenter.setOnClickListener(this);
		selectColor = getResources().getColor(R.color.white);
		unSelectColor = getResources().getColor(R.color.title_color);
		
		rela_commu1 = (RelativeLayout) findViewById(R.id.rela_commu1);
		rela_commu2 = (RelativeLayout) findViewById(R.id.rela_commu2);
		rela_commu3 = (RelativeLayout) findViewById(R.id.rela_commu3);
		
		et_communame1 = (EditText) findViewById(R.id.et_communame1);
		et_communum1 = (EditText) findViewById(R.id.et_communum1);
		et_commuphone1 = (EditText) findViewById(R.id.et_commuphone1);
		et_commuremark1 = (EditText) findViewById(R.id.et_commuremark1);
		
		et_commuphone2 = (EditText) findViewById(R.id.et_commuphone2);
		et_commuremark2 = (EditText) findViewById(R.id.et_commuremark2);
		
		et_communame3 = (EditText) findViewById(R.id.et_communame3);
		et_commuphone3 = (EditText) findViewById(R.id.et_commuphone3);
		et_fankui3 = (EditText) findViewById(R.id.et_fankui3);
		et_commuprice3 = (EditText) findViewById(R.id.et_commuprice3);
		
		// All three phone fields start with the stored phone when logged in and empty otherwise;
		// the user can still edit them before sending.
		if(Utils.isLogin()){//如果登录了
			et_commuphone1.setText(Utils.getPhone());
			et_commuphone2.setText(Utils.getPhone());
			et_commuphone3.setText(Utils.getPhone());
		}else{
			et_commuphone1.setText("");
			et_commuphone2.setText("");
			et_commuphone3.setText("");
		}
		
		btn_commucommit1 = (Button) findViewById(R.id.btn_commucommit1);
		btn_commucommit1.setOnClickListener(this);
		btn_commucommit2 = (Button) findViewById(R.id.btn_commucommit2);
		btn_commucommit2.setOnClickListener(this);
		btn_commucommit3 = (Button) findViewById(R.id.btn_commucommit3);
		btn_commucommit3.setOnClickListener(this);
		
		if(Utils.isLogin()){//如果登录了
			id_user = Utils.getUserId();
		}else{
			id_user = "0";//未登录的话id_user传0
		}
		
		//根据首页保存的类型切换到对应的标签
		String type = Utils.getHomeType();
		// Any stored type other than "1", "2" or "3", null included, calls none of the switch
		// methods and leaves the panels as the layout declares them.
		if("1".equals(type)){
			toCommuOne();
		}else if("2".equals(type)){
			toCommuTwo();
		}else if("3".equals(type)){
			toCommuThree();
		}
	}
	
	/**
	 * Umeng page and duration tracking under the name "CommuCenter"; onPageStart here is paired
	 * with onPageEnd in onPause.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CommuCenter"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommuCenter");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		// Every registered view except back lands here, so all tab titles are greyed first and the
		// matching branch then recolours the chosen one; toCommuOne relies on this because it sets
		// only its own title colour.
		default:
			tv_woyaodinggou.setTextColor(unSelectColor);
			tv_wodejianyi.setTextColor(unSelectColor);
			tv_jingpinfankui.setTextColor(unSelectColor);
			if(R.id.tv_woyaodinggou == v.getId()){
				toCommuOne();
			}else if(R.id.tv_wodejianyi == v.getId()){
				toCommuTwo();
			}else if(R.id.tv_jingpinfankui == v.getId()){
				toCommuThree();
			}else if(R.id.btn_commucommit1 == v.getId()){//提交订购
				flag_type = "0";//订购为0
				content_jhzx = et_commuremark1.getText().toString();//宝贝详述内容
				phone_jhzx = et_commuphone1.getText().toString();//联系电话
				num_jhzx = et_communum1.getText().toString();//数量
				name_jhzx = et_communame1.getText().toString();//名称
				
				// Umeng event ids 931, 932 and 933 are logged on every press of their button,
				// before validation, so they count attempts rather than sends.
				MobclickAgent.onEvent(context, "931");
				// A field counts as empty when its trimmed text is empty, so spaces alone are
				// rejected; the checks run in the order name, quantity, phone and stop at the
				// first gap with a toast.
				if("".equals(et_communame1.getText()) || "".equals(et_communame1.getText().toString().trim())){
					Toast.makeText(context, "请填写订购产品名称", Toast.LENGTH_SHORT).show();
					return;
				}if("".equals(et_communum1.getText()) || "".equals(et_communum1.getText().toString().trim())){
					Toast.makeText(context, "请填写订购产品数量", Toast.LENGTH_SHORT).show();
					return;
				}if("".equals(et_commuphone1.getText()) || "".equals(et_commuphone1.getText().toString().trim())){
					Toast.makeText(context, "请填写您的联系方式", Toast.LENGTH_SHORT).show();
					return;
				}else{
					CommuCommit();
				}
				
				
			}else if(R.id.btn_commucommit2 == v.getId()){//提出建议
				flag_type = "1";//提出建议为1
				content_jhzx = et_commuremark2.getText().toString();
				phone_jhzx = et_commuphone2.getText().toString();
				num_jhzx = "";
				name_jhzx = "";
				
				MobclickAgent.onEvent(context, "932");
				// Only the suggestion text is required here; the phone may be left empty.
				if("".equals(et_commuremark2.getText()) || "".equals(et_commuremark2.getText().toString().trim())){
					Toast.makeText(context, "请填写您想说的内容", Toast.LENGTH_SHORT).show();
					return;
				}else{
					CommuCommit();
				}
				
			}else if(R.id.btn_commucommit3 == v.getId()){//提交竞品反馈
				flag_type = "2";//竞品反馈为2
				content_jhzx = et_fankui3.getText().toString();
				phone_jhzx = et_commuphone3.getText().toString();
				num_jhzx = et_commuprice3.getText().toString();
				name_jhzx = et_communame3.getText().toString();
				
				MobclickAgent.onEvent(context, "933");
				// Name and price are required; the feedback text and the phone are sent even if
				// empty.
				if("".equals(et_communame3.getText()) || "".equals(et_communame3.getText().toString().trim())){
					Toast.makeText(context, "请填写竞品名称", Toast.LENGTH_SHORT).show();
					return;
				}if("".equals(et_commuprice3.getText()) || "".equals(et_commuprice3.getText().toString().trim())){
					Toast.makeText(context, "请填写竞品价格", Toast.LENGTH_SHORT).show();
					return;
				}else{
					CommuCommit();
				}
				
				
			}
			
			break;
		}
	}

	/**
	 * Shows the competitor feedback panel and its button, highlights its tab and swaps the tab-bar
	 * background to tab33; toCommuTwo and toCommuOne do the same for their own panels.
	 */
	private void toCommuThree() {
		rela_commu1.setVisibility(View.GONE);
		rela_commu2.setVisibility(View.GONE);
		rela_commu3.setVisibility(View.VISIBLE);
		btn_commucommit1.setVisibility(View.GONE);
		btn_commucommit2.setVisibility(View.GONE);
		btn_commucommit3.setVisibility(View.VISIBLE);
		tv_wodejianyi.setTextColor(unSelectColor);
		tv_woyaodinggou.setTextColor(unSelectColor);
		tv_jingpinfankui.setTextColor(selectColor);
		linear_commucenter.setBackgroundResource(R.drawable.tab33);
	}

	private void toCommuTwo() {
		rela_commu1.setVisibility(View.GONE);
		rela_commu2.setVisibility(View.VISIBLE);
		rela_commu3.setVisibility(View.GONE);
		btn_commucommit1.setVisibility(View.GONE);
		btn_commucommit2.setVisibility(View.VISIBLE);
		btn_commucommit3.setVisibility(View.GONE);
		tv_wodejianyi.setTextColor(selectColor);
		tv_woyaodinggou.setTextColor(unSelectColor);
		tv_jingpinfankui.setTextColor(unSelectColor);
		linear_commucenter.setBackgroundResource(R.drawable.tab22);
	}

	/**
	 * Sets only the order tab's title colour; the other titles keep the colour they had, which
	 * onClick greys just before calling here.
	 */
	private void toCommuOne() {
		rela_commu1.setVisibility(View.VISIBLE);
		rela_commu2.setVisibility(View.GONE);
		rela_commu3.setVisibility(View.GONE);
		btn_commucommit1.setVisibility(View.VISIBLE);
		btn_commucommit2.setVisibility(View.GONE);
		btn_commucommit3.setVisibility(View.GONE);
		tv_woyaodinggou.setTextColor(selectColor);
		linear_commucenter.setBackgroundResource(R.drawable.tab11);
	}
	
	//交互中心
	public void CommuCommit() {
		
		// With no network only a toast is shown: nothing is sent and the progress dialog is not
		// opened.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else{
			
		showProgressDialog();
		CommuReq req = new CommuReq();
		req.id_user = id_user;
		// The code is fixed at "1009" for all three forms; flag_type alone tells them apart in the
		// request.
		req.code = "1009";
		req.flag_type = flag_type;
		req.content_jhzx = content_jhzx;
		req.phone_jhzx = phone_jhzx;
		req.num_jhzx = num_jhzx;
		req.name_jhzx = name_jhzx;
		NorvaRexApiProvider.Commu(req,
		new BaseCallback<CommuResp>(CommuResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, CommuResp t) {
			stopProgressDialog();
			if (t != null) {
				LogUtil.E("Commu res: " + t.res);
				// Only res "0" shows the server message and closes the screen; any other res, or a
				// null body, just dismisses the dialog and leaves the form filled for another try.
				if ("0".equals(t.res)) {
					Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String msg,
				Throwable error) {
			stopProgressDialog();// 停止Loading动画
			// Failures are only logged, so the user sees the dialog close with no toast.
			LogUtil.E("Commu onFailure ");
		}
		});
		}
	}
	
	//回到会员中心
	private void goToMember() {
		Intent intent = new Intent(context , MainActivity.class);
		intent.putExtra("gototab", 5);
		startActivity(intent);
		finish();
	}
}
