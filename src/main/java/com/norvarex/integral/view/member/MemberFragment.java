/*
 * Runs the member tab. It switches between a logged-in header and login/register buttons, fills
 * the header from a user-info request, and routes taps on rows and header views to other screens.
 * The view is built once in onCreateView, while onStart resets the avatar and login state each
 * time the fragment becomes visible and, when logged in, calls MyInfo. MyInfo writes the returned
 * name, level, points and red-dot flags into the views and saves the nickname and username through
 * the shared editor. onResume and onPause bracket the page for Umeng analytics.
 */
package com.norvarex.integral.view.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.BaseFragment;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyInfoReq;
import com.norvarex.integral.model.bean.response.MyInfoResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.TuCaoActivity;
import com.norvarex.integral.view.settings.SettingsActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * 会员
 * 
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout rela_member_login; // 头像和昵称
	private LinearLayout line_member_login; // 等级，我的积分
	private RelativeLayout rela_member_unlogin; // 未登录
	/**
	 * Each of these rows is a tap target handled in onClick.
	 */
	private RelativeLayout rela_member_jiangpin, rela_member_jifenjilu,
			rela_member_duihuanjilu, rela_member_shenqingweixiudian,
			rela_member_shezhi, rela_member_shouhuodizhi, rela_member_tucao;

	private Button btnLogin; // 登录
	private Button btnReg; // 注册
	/**
	 * Field names and view ids cross over: tv_member_vip holds the view with id tv_member_vipinfo
	 * and gets the level name, tv_member_point holds tv_member_pointinfo and gets the points, and
	 * the other two hold the opposite ids.
	 */
	private TextView tv_member_name, tv_member_phone, tv_member_vip,
            tv_member_point, tv_member_vipinfo, tv_member_pointinfo; // 头像右侧的昵称，和电话
	private ImageView iv_member_icon, iv_member_headred, iv_member_level,
            iv_tucaohongdian, iv_jiangpin_redpoint; // 头像

	/**
	 * Captured in onCreate and used for every intent and image load, so it is null before onCreate
	 * runs.
	 */
	private Activity mActivity;
	/**
	 * These four are filled only by a successful MyInfo response and otherwise keep their earlier
	 * values.
	 */
	private String flag_sex; // 性别
	private String type;
	private String name; // 姓名
	private String nameuser; // 账户名称

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false: the container still supplies layout parameters, and the fragment
		// manager adds the view itself.
		View view = inflater.inflate(R.layout.fragment_member, container, false);
		init(view);
		return view;
	}

	private void init(View view) {

		rela_member_login = (RelativeLayout) view
				.findViewById(R.id.rela_member_login);
		rela_member_login.setOnClickListener(this);
		line_member_login = (LinearLayout) view
				.findViewById(R.id.line_member_login);
		rela_member_unlogin = (RelativeLayout) view
				.findViewById(R.id.rela_member_unlogin);
		rela_member_jiangpin = (RelativeLayout) view
				.findViewById(R.id.rela_member_jiangpin);
		rela_member_jiangpin.setOnClickListener(this);
		rela_member_jifenjilu = (RelativeLayout) view
				.findViewById(R.id.rela_member_jifenjilu);
		rela_member_jifenjilu.setOnClickListener(this);
		rela_member_duihuanjilu = (RelativeLayout) view
				.findViewById(R.id.rela_member_duihuanjilu);
		rela_member_duihuanjilu.setOnClickListener(this);
		rela_member_shenqingweixiudian = (RelativeLayout) view
				.findViewById(R.id.rela_member_shenqingweixiudian);
		rela_member_shenqingweixiudian.setOnClickListener(this);
		rela_member_shezhi = (RelativeLayout) view
				.findViewById(R.id.rela_member_shezhi);
		rela_member_shezhi.setOnClickListener(this);
		rela_member_shouhuodizhi = (RelativeLayout) view
				.findViewById(R.id.rela_member_shouhuodizhi);
		rela_member_shouhuodizhi.setOnClickListener(this);
		rela_member_tucao = (RelativeLayout) view
				.findViewById(R.id.rela_member_tucao);
		rela_member_tucao.setOnClickListener(this);

		btnLogin = (Button) view.findViewById(R.id.btn_member_login);
		btnLogin.setOnClickListener(this);
		btnReg = (Button) view.findViewById(R.id.btn_member_reg);
		btnReg.setOnClickListener(this);

		tv_member_name = (TextView) view.findViewById(R.id.tv_member_name);
		tv_member_phone = (TextView) view.findViewById(R.id.tv_member_phone);
		tv_member_vip = (TextView) view.findViewById(R.id.tv_member_vipinfo);
		tv_member_vip.setOnClickListener(this);
		tv_member_point = (TextView) view.findViewById(R.id.tv_member_pointinfo);
		tv_member_point.setOnClickListener(this);
		tv_member_vipinfo = (TextView) view.findViewById(R.id.tv_member_vip);
		tv_member_vipinfo.setOnClickListener(this);
		tv_member_pointinfo = (TextView) view
				.findViewById(R.id.tv_member_point);
		tv_member_pointinfo.setOnClickListener(this);

		iv_member_icon = (ImageView) view.findViewById(R.id.iv_member_icon);
		iv_tucaohongdian = (ImageView) view.findViewById(R.id.iv_tucaohongdian);
		iv_member_level = (ImageView) view.findViewById(R.id.iv_member_level);
		iv_member_icon.setOnClickListener(this);
		iv_member_headred = (ImageView) view
				.findViewById(R.id.iv_member_headred);
		iv_jiangpin_redpoint = (ImageView) view
				.findViewById(R.id.iv_jiangpin_redpoint);

		// flag_me is read only when the view is created, so a change while this view lives does
		// not update the head dot.
		if (NorvaRexApplication.flag_me) {
			iv_member_headred.setVisibility(View.GONE);
		} else {
			iv_member_headred.setVisibility(View.VISIBLE);
		}

		// 将hometype置为1
		Editor editor = NorvaRexApplication.editor;
		// commit writes synchronously, and this runs every time the fragment's view is created.
		editor.putString("hometype", "1");
		editor.commit();
	}

	@Override
	public void onStart() {
		super.onStart();

		// This reset runs before MyInfo, so a later server answer can replace it with the girl
		// icon or a remote head image.
		if (NorvaRexApplication.picture != null) {
			iv_member_icon.setImageBitmap(NorvaRexApplication.picture);
		} else {
			iv_member_icon.setImageResource(R.drawable.icon_boy);
		}
		// Exactly one of the two header groups is visible. The user-info request is sent only in
		// the logged-in case, and again on each onStart.
		if (Utils.isLogin()) {
			rela_member_login.setVisibility(View.VISIBLE);
			line_member_login.setVisibility(View.VISIBLE);
			rela_member_unlogin.setVisibility(View.GONE);
			MyInfo();
		} else {
			rela_member_login.setVisibility(View.GONE);
			line_member_login.setVisibility(View.GONE);
			rela_member_unlogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause for Umeng to pair the
		// two calls.
		MobclickAgent.onPageStart("Member"); // 统计页面

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Member");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The network check gates every tap, including plain navigation to local screens, so all
		// taps only show the toast while offline.
		if (!Utils.checkNetworkConnection(getActivity())) {
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (R.id.btn_member_login == id) { // 登录
				startActivity(new Intent(mActivity, LoginActivity.class));
			} else if (R.id.btn_member_reg == id) { // 注册
				startActivity(new Intent(mActivity, MobileRegActivity.class));
			} else if (R.id.rela_member_login == id || R.id.iv_member_icon == id) { // 已登录——跳转到用户信息界面
				startActivity(new Intent(mActivity, ModifyMeActivity.class));
                MobclickAgent.onEvent(getActivity(), "500");
			} else if (R.id.rela_member_jiangpin == id) { // 跳转到我的奖品
				startActivity(new Intent(mActivity, JiangPinActivity.class));
			} else if (R.id.rela_member_jifenjilu == id) { // 跳转到积分记录
				Intent it = new Intent(mActivity, PointHistoryActivity.class);
				startActivity(it);
                MobclickAgent.onEvent(getActivity(), "503");
			} else if (R.id.rela_member_duihuanjilu == id) { // 跳转到兑换积分记录
				Intent it = new Intent(mActivity, ExchangeHistoryActivity.class);
				startActivity(it);
                MobclickAgent.onEvent(getActivity(), "504");
			} else if (R.id.rela_member_shenqingweixiudian == id) { // 跳转到申请微修店
				Intent it = new Intent(mActivity, RepairShopActivity.class);
				startActivity(it);

			} else if (R.id.rela_member_shezhi == id) { // 跳转到设置
				Intent it = new Intent(mActivity, SettingsActivity.class);
				startActivity(it);
			} else if (R.id.rela_member_shouhuodizhi == id) { // 跳转到收货地址
				Intent it = new Intent(mActivity, ReceiveaddrActivity.class);
				startActivity(it);
			} else if (R.id.tv_member_vip == id||R.id.tv_member_vipinfo == id) {
				startActivity(new Intent(mActivity, MyLevelActivity.class));
                MobclickAgent.onEvent(getActivity(), "502");

			} else if (R.id.tv_member_point == id||R.id.tv_member_pointinfo == id) {
				startActivity(new Intent(mActivity, MyPointActivity.class));
                MobclickAgent.onEvent(getActivity(), "501");

			} else if (R.id.rela_member_tucao == id) {
				startActivity(new Intent(mActivity, TuCaoActivity.class));
			}
		}
	}

	// 获取用户个人信息接口
	public void MyInfo() {
		// When offline, no dialog is opened, so the offline path has nothing to close.
		if (!Utils.checkNetworkConnection(getActivity())) {
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The dialog is closed at the start of both callbacks.
			showProgressDialog();
			MyInfoReq mReq = new MyInfoReq();
			mReq.code = "3001";
			mReq.id_user = Utils.getUserId();
			NorvaRexApiProvider.MyInfo(mReq,
					new BaseCallback<MyInfoResp>(MyInfoResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] header, MyInfoResp t) {
							stopProgressDialog();
							// A null response leaves the views as onStart set them.
							if (t != null) {
								LogUtil.E("Member res: " + t.res);
								if ("0".equals(t.res)) {
									// Level strings 1 to 5 each pick one badge; any other value,
									// such as 6 or null, leaves whatever badge was shown before.
									String num_level = t.user.getLevel();
									if ("1".equals(num_level)) {
										iv_member_level
												.setImageResource(R.drawable.putongxiao);
									} else if ("2".equals(num_level)) {
										iv_member_level
												.setImageResource(R.drawable.tongpaixiao);
									} else if ("3".equals(num_level)) {
										iv_member_level
												.setImageResource(R.drawable.yinpaixiao);
									} else if ("4".equals(num_level)) {
										iv_member_level
												.setImageResource(R.drawable.jinpaixiao);
									} else if ("5".equals(num_level)) {
										iv_member_level
												.setImageResource(R.drawable.zuanshixiao);
									}
									tv_member_name.setText(t.user.getName_user());
									tv_member_vip.setText(t.name_level);
									tv_member_point.setText(t.user
											.getPoint_now());
									// The phone number comes from local storage through Utils, not
									// from this response.
									tv_member_phone.setText(Utils.getPhone());
									flag_sex = t.user.getFlag_sex();
									type = t.type;
									name = t.user.getNickname();
									nameuser = t.user.getName_user();

									// The nickname and username are saved on every successful
									// load, overwriting earlier values.
									Editor edit = NorvaRexApplication.editor;
									edit.putString("nickname", name);
									edit.putString("username", nameuser);
									edit.commit();

									// Only the value 1 switches to the girl icon; otherwise the
									// stored picture or boy icon set in onStart stays.
									if ("1".equals(flag_sex)) { // 为了显示本地头像
										iv_member_icon
												.setImageResource(R.drawable.icon_girl);
									}

									String head = t.user.getHead();

									// The prize and tucao red dots are updated on every successful
									// load; the remote head only when head is non-empty.

										if ("N".equals(t.win_type)) {
											// Only the value N hides the prize dot; null or any
											// other value shows it.
											iv_jiangpin_redpoint
													.setVisibility(View.GONE);
										} else {
											iv_jiangpin_redpoint
													.setVisibility(View.VISIBLE);
										}

										if ("Y".equals(t.flag_wytc)) {
											// The tucao flag is mirrored into
											// NorvaRexApplication.flag_tucao alongside the dot's
											// visibility.
											NorvaRexApplication.flag_tucao = "Y";
											iv_tucaohongdian
													.setVisibility(View.VISIBLE);
										} else {
											NorvaRexApplication.flag_tucao = "N";
											iv_tucaohongdian
													.setVisibility(View.GONE);
										}

									// The remote head is requested after the local icon has been
									// chosen, so the local icon stays when head is the empty
									// string.
									if (!"".equals(head)) {
										String url = NorvaRexApplication.qian_zhui
												+ head;
										BitmapUtil.getInstance(mActivity);
										BitmapUtil.download(iv_member_icon, url);

									}

								} else {
									// A res of 10 signs the user out and finishes the host
									// activity; the server message is toasted for every non-zero
									// res, including 10.
									if ("10".equals(t.res)) {
										Utils.Exit();
										getActivity().finish();
									}
									LogUtil.showShortToast(getActivity(),
											t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] header,String msg,
								Throwable tb) {
							// A failure only closes the dialog and logs, leaving the header as
							// onStart drew it.
							stopProgressDialog();
							LogUtil.E("MyInfo onFailure ");
						}

					});
		}
	}
	
}
