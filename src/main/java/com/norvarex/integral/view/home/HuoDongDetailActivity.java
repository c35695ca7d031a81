/*
 * Shows the detail page for one item. It sends request 70011 with the id_message extra from the
 * launching intent, receives a URL and loads that URL into a WebView. onCreate sets the layout and
 * calls init, which binds the title bar, configures the WebView and then starts the request.
 * Analytics page timing starts in onResume and ends in onPause under the HuoDongDetail name.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.HuoDongDetailReq;
import com.norvarex.integral.model.bean.response.HuoDongDetailResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * Handles its own back button through onClick.
 */
public class HuoDongDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView title,left;
    private WebView wv_huodongdetail;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodongdetail);
        init();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HuoDongDetail");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HuoDongDetail");
        MobclickAgent.onPause(this);
    }

    private void init() {
        left =(TextView) findViewById(R.id.back);
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name);
        title.setText("活动详情");
        wv_huodongdetail = (WebView) findViewById(R.id.wv_huodongdetail);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras with an id_message string, which is passed
        // unchanged to the request.
        String id_message = bundle.getString("id_message");

        WebSettings webSettings = wv_huodongdetail.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport together with overview mode scales the loaded page to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(15);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // 不显示webView缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 设置webView加载的页面的模式，Default use cache by default, but
        // expired cache
        // will be validated with server
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The request starts only after every WebView setting above is applied, so the page loads
        // with them.
        HuoDongDetail(id_message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.back == id) {
            finish();
        }
    }

    public void HuoDongDetail(String id_message) {
        // The progress dialog is stopped in both callbacks, including when the response is null.
        showProgressDialog();
        HuoDongDetailReq req = new HuoDongDetailReq();
        req.code = "70011";
        req.id_message = id_message;

        NorvaRexApiProvider.HuoDongDetail(req, new BaseCallback<HuoDongDetailResp>(
                HuoDongDetailResp.class) {

            @Override
            public void onSuccessful(int statusCode, Header[] headers,
                    HuoDongDetailResp t) {
                stopProgressDialog();

                if (t != null) {
                    LogUtil.E("huodongdetail res: " + t.res);
                    // res 0 loads the returned URL. Any other res shows the server message as a
                    // toast, and res 10 first calls Utils.Exit and finishes this activity.
                    if ("0".equals(t.res)) {
                        wv_huodongdetail.loadUrl(t.url);
                    } else {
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
