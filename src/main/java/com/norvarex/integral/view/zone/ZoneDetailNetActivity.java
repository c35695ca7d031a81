/*
 * Shows a prize's details as a web page. init reads the "prizeinfo" extra and configures the
 * WebView, then ZoneDetail asks the server with request code "70019" for a page url and loads it
 * on res "0". The add button sends users who are not logged in to LoginActivity, or posts a "2007"
 * add-to-cart request that opens ShoppingCarActivity and finishes on res "0" or "2". Both requests
 * show a progress dialog that their callbacks close, and res "10" from either calls Utils.Exit and
 * finishes.
 */
package com.norvarex.integral.view.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.request.ZoneDetailReq;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.ZoneDetailResp;
import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class ZoneDetailNetActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView left;
	private TextView title;
	private Button btn_zonedetail_add;

	private WebView wv_zonedetail;

	/**
	 * Both init and the add button read its id without a null check, so the caller must supply the
	 * extra.
	 */
	private PrizeInfoObj infoObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zonedetailnet);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ZoneDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ZoneDetail");
		MobclickAgent.onPause(this);
	}

	private void init() {
		left = (TextView) this.findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) this.findViewById(R.id.tv_title_name);
		title.setText("奖品详情");
		btn_zonedetail_add = (Button) this
				.findViewById(R.id.btn_zonedetail_add);
		btn_zonedetail_add.setOnClickListener(this);

		infoObj = (PrizeInfoObj) this.getIntent().getSerializableExtra(
				"prizeinfo");
		
		wv_zonedetail = (WebView) this.findViewById(R.id.wv_zonedetail);
		// This encoding applies only to loaded content that declares none of its own.
		wv_zonedetail.getSettings().setDefaultTextEncodingName("utf-8") ;  
		//启用JavaScript
		WebSettings webSettings = wv_zonedetail.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//设置可以支持缩放
		wv_zonedetail.getSettings().setSupportZoom(true);
		//设置出现缩放工具
		wv_zonedetail.getSettings().setBuiltInZoomControls(true);
		
		
		// The request goes out after the WebView is configured, so every setting is in place
		// before loadUrl runs in the callback.
		ZoneDetail(infoObj.getId_prize());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.btn_zonedetail_add == id) {
			// When not logged in, an offline user gets only the toast and an online user is sent
			// to LoginActivity.
			if (!Utils.isLogin()) {// 判断是否登陆
				if (!Utils.checkNetworkConnection(this)) {
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}
			} else {
				addShopCar(infoObj.getId_prize());
			}
		}
	}

	/**
	 * Codes "0" and "2" both count as added and go straight to the cart with no dialog. Any other
	 * code toasts msg, and "10" also exits first.
	 */
	private void addShopCar(String prizeId) {
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog();
			ShopCarReq req = new ShopCarReq();
			req.code = "2007";
			req.id_user = Utils.getUserId();
			req.id_prize = prizeId;
			NorvaRexApiProvider.addShopCar(req, new BaseCallback<ShopCarResp>(
					ShopCarResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						ShopCarResp resp) {
					stopProgressDialog();
					if (resp != null) {
						LogUtil.E("addShopCar res: " + resp.res);
						if ("0".equals(resp.res) || "2".equals(resp.res)) {
							startActivity(new Intent(ZoneDetailNetActivity.this,
									ShoppingCarActivity.class));
							finish();
						} else {
							if ("10".equals(resp.res)) {
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context, resp.msg);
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

	/**
	 * Sends the prize id with the current user id, and no network check comes first. Only res "0"
	 * loads resp.url into the WebView; a null response just closes the dialog.
	 */
	private void ZoneDetail(String prizeId) {
		showProgressDialog();
		ZoneDetailReq req = new ZoneDetailReq();
		req.code = "70019";
		req.id_prize = prizeId;
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.ZoneDetail(req, new BaseCallback<ZoneDetailResp>(
				ZoneDetailResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					ZoneDetailResp resp) {
				stopProgressDialog();
				if (resp != null) {
					LogUtil.E("zonedetail res: " + resp.res);
					if ("0".equals(resp.res)) {
						wv_zonedetail.loadUrl(resp.url);
					}
					else{
						if ("10".equals(resp.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, resp.msg);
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
