/*
 * Shows a share screen whose text, link, title and image come from the server, and posts them to
 * WeChat, WeChat Moments, QQ or QZone through ShareSDK. init wires the views and calls GetShare,
 * whose success callback fills the four share fields and the on-screen blurb. A click on a
 * platform icon disables that icon, builds share parameters from those fields and hands them to
 * the platform with this activity as listener. The SDK's onComplete, onError and onCancel each
 * post a message whose arg1 encodes the outcome, and handleMessage turns it into a toast; disabled
 * icons are enabled again in onStart.
 */
package com.norvarex.integral.view.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ShareReq;
import com.norvarex.integral.model.bean.response.ShareResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.apache.http.Header;

public class ShareActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback{
	
	private TextView left,title;
	
	private ImageView share_weixin;
	private ImageView share_pengyouquan;
	private ImageView share_qq;
	private ImageView share_qqzone;
	private TextView tv_share_content0;
	
	/**
	 * Share payload; these stay null until GetShare receives a response with res "0", so a share
	 * started before then is built from null values.
	 */
	private String content;
	private String image;
	private String url;
	private String sharetitle;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_share);
		init();
	}

	/**
	 * Each icon is disabled when its share starts, so all four are enabled here again whenever the
	 * activity is started or becomes visible once more.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		share_weixin.setEnabled(true);
		share_qqzone.setEnabled(true);
		share_pengyouquan.setEnabled(true);
		share_qq.setEnabled(true);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Share");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Share");
		MobclickAgent.onPause(this);
	}
	
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("分享");
		
		tv_share_content0 = (TextView) findViewById(R.id.share_content0);
		
		share_weixin = (ImageView) findViewById(R.id.share_weixin);
		share_pengyouquan = (ImageView) findViewById(R.id.share_pengyouquan);
		share_qq = (ImageView) findViewById(R.id.share_qq);
		share_qqzone = (ImageView) findViewById(R.id.share_qqzone);
		
		share_weixin.setOnClickListener(this);
		share_pengyouquan.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share_qqzone.setOnClickListener(this);
		
		GetShare();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The SDK is initialised on every click, the back button included, before any platform is
		// fetched.
		ShareSDK.initSDK(this);
		
		if(R.id.back == id){
			finish();
		}else if(R.id.share_weixin == id){
			// Disabling the icon before sharing blocks repeat taps on it until onStart runs again.
			share_weixin.setEnabled(false);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			// WeChat and Moments are sent as a web page with the link in setUrl; the QQ and QZone
			// branches put the link in setTitleUrl instead.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setText(content);		
			sp.setImageUrl(image);	
			sp.setUrl(url);
			sp.setTitle(sharetitle);
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			wechat.setPlatformActionListener(this);
			wechat.share(sp);
		}else if(R.id.share_pengyouquan == id){
			share_pengyouquan.setEnabled(false);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setText(content);
			sp.setTitle(sharetitle);
			sp.setUrl(url);
			sp.setImageUrl(image);
			Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
			moments.setPlatformActionListener(this);
			moments.share(sp);
		}else if(R.id.share_qq == id){
			share_qq.setEnabled(false);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setTitle(sharetitle);
			sp.setText(content);
			sp.setImageUrl(image);
			sp.setTitleUrl(url);
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.share(sp);
		}else if(R.id.share_qqzone == id){
			share_qqzone.setEnabled(false);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setTitle(sharetitle);
			sp.setText(content);
			sp.setTitleUrl(url);
			// QZone is the only platform that is also given a site name.
			sp.setSite("金牌维修通");
			sp.setImageUrl(image);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(this);
			qzone.share(sp);
		}
	}
	
	
	/**
	 * Request code "10015" with the current user id; the progress dialog opened here is closed in
	 * both the success and failure callbacks.
	 */
	public void GetShare(){
		showProgressDialog();
		
		ShareReq req = new ShareReq();
		req.code = "10015";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.share(req,  new BaseCallback<ShareResp>(ShareResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, ShareResp t) {
				stopProgressDialog();
				if(t != null){
					LogUtil.E("share res: "+t.res);
					// res "10" logs the user out through Utils.Exit and closes this screen; any
					// other non-zero res only toasts the server's msg, which is also toasted in
					// the "10" case.
					if("0".equals(t.res)){
						tv_share_content0.setText(t.content0);
						
						content = t.content;
						url = t.url;
						sharetitle = t.title;
						image = t.image;
						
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
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				stopProgressDialog();
			}
			
		});
	}

	/**
	 * One what code serves all three SDK callbacks; handleMessage switches on arg1 instead (1
	 * complete, 2 error, 3 cancel), with arg2 carrying the action.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2; 
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;  msg.arg2 = action;  msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Completion and error clear authorisation cookies; cancellation does not.
		ShareSDK.removeCookieOnAuthorize(true);
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;  msg.arg2 = action;  msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ShareSDK.removeCookieOnAuthorize(true);
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// On error, obj holds the Throwable rather than the platform; handleMessage reads neither
		// obj nor arg2.
		msg.arg1 = 2;  msg.arg2 = action;  msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// An arg1 outside 1 to 3 shows no toast.
		switch(msg.arg1) {
		case 1: {
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		}
		case 2: {
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
		case 3: {
			Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
			break;
		}
	}
		return false;
	}
	
}
