/*
 * Shows a points ranking page for a chosen period inside a WebView. Four period tabs map to a type
 * code: onClick dims all tabs, highlights the chosen one, stores its code in type and calls
 * PointRank. PointRank asks the server for a ranking URL for that type and loads it into the
 * WebView, which opens followed links within itself. init makes the first request with the default
 * type "3".
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.PointRankReq;
import com.norvarex.integral.model.bean.response.PointRankResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class PointRankActivity extends BaseActivity implements View.OnClickListener{
	private TextView tvBack,tv_rankweek,tv_rankmonth,tv_rankseason,tv_rankyear,title;
	private WebView wb_pointrank;
	private String type = "3"; //0年 1季 2月 3周 
	/**
	 * Read once in init from color resources and reused by every click to recolor the tabs.
	 */
	private int selectColor, unSelectColor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointrank);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title=(TextView) findViewById(R.id.tv_title_name);
		title.setText("排行榜");

		tv_rankweek=(TextView) findViewById(R.id.tv_rankweek);
		tv_rankweek.setOnClickListener(this);
		tv_rankmonth=(TextView) findViewById(R.id.tv_rankmonth);
		tv_rankmonth.setOnClickListener(this);
		tv_rankseason=(TextView) findViewById(R.id.tv_rankseason);
		tv_rankseason.setOnClickListener(this);
		tv_rankyear=(TextView) findViewById(R.id.tv_rankyear);
		tv_rankyear.setOnClickListener(this);
		wb_pointrank=(WebView) findViewById(R.id.wb_pointrank);
		// The ranking page loads with UTF-8 as default encoding, zoom with built-in controls, and
		// JavaScript enabled.
		wb_pointrank.getSettings().setDefaultTextEncodingName("utf-8");
		wb_pointrank.getSettings().setSupportZoom(true);
		wb_pointrank.getSettings().setBuiltInZoomControls(true);
		WebSettings settings = wb_pointrank.getSettings();
		settings.setJavaScriptEnabled(true);
		wb_pointrank.setWebViewClient(new WebViewClient() {  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				view.loadUrl(url);  
				// 重载此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边  
				return true;  
			}  
		});


		selectColor = getResources().getColor(R.color.bottom_text_selected);
		unSelectColor = getResources().getColor(R.color.top_widget_color);

		// Runs last in init, after the WebView and colors are set up, because the success callback
		// loads into wb_pointrank.
		PointRank(type);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PointRank");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PointRank");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// All four tabs are reset first, so at most one is highlighted after the branches below.
		tv_rankweek.setTextColor(unSelectColor);
		tv_rankmonth.setTextColor(unSelectColor);
		tv_rankseason.setTextColor(unSelectColor);
		tv_rankyear.setTextColor(unSelectColor);
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_rankweek == id){
			type = "3";
			tv_rankweek.setTextColor(selectColor);
		}else if (R.id.tv_rankmonth == id){
			type = "2";
			tv_rankmonth.setTextColor(selectColor);
		}else if (R.id.tv_rankseason == id){
			type = "1";
			tv_rankseason.setTextColor(selectColor);
		}else if (R.id.tv_rankyear == id){
			type = "0";
			tv_rankyear.setTextColor(selectColor);
		}
		// The request follows every click and uses whatever type holds after the branches above.
		PointRank(type);
	}

	/**
	 * 排行榜
	 */
	public void PointRank(String type) {
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			// Unlike the other screens here, no progress dialog is shown while the ranking loads.
			PointRankReq req = new PointRankReq();
			req.code = "4000";
			req.id_user = Utils.getUserId();
			req.type = type;// "0年 1季 2月 3周"
			NorvaRexApiProvider.getPointRank(req, new BaseCallback<PointRankResp>(PointRankResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers, PointRankResp t) {
					if(t!=null){
						LogUtil.E("PointRank res: " + t.res);
						if("0".equals(t.res)){
							// The WebView loads the ranking_url returned by the server; no page
							// content is built here.
							wb_pointrank.loadUrl(t.ranking_url);
						}
						else{
							// On res "10" the app calls Utils.Exit and closes the screen, and the
							// msg toast still follows.
							if("10".equals(t.res)){
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context, t.msg);
						}
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				}
			});

		}
	}
}
