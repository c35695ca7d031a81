/*
 * Lets the user pick a feedback category and hands the choice back to the calling screen. On
 * creation it requests the category list, fills a list of names for the adapter and keeps the
 * matching DropsObj list. A row tap returns the name and the category id through setResult and
 * then finishes. Both lists share positions, so the tapped index selects the same entry in each.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetTuCaoReq;
import com.norvarex.integral.model.bean.response.GetTuCaoResp;
import com.norvarex.integral.model.bean.response.object.DropsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：系统反馈分类页
 */
public class FanKuiFenLeiActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    private ListView lv;
    private TextView left, right,title; //导航ActionBar提示
    private TuCaoFenLeiAdapter adapter;
    /**
     * Names shown by the adapter; entry i is the name of drops_list entry i.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Replaced by the server's list on success; onItemClick reads the id from it by row position.
     */
    private List<DropsObj> drops_list = new ArrayList<DropsObj>();
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankuifenlei);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面跳转
        MobclickAgent.onPageStart("FanKui");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面跳转
        MobclickAgent.onPageEnd("FanKui");
        MobclickAgent.onPause(this);
    }
    
    private void init(){
        left = (TextView) findViewById(R.id.back); // 返回
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name); //标题栏名称
        title.setText("反馈分类");

        lv = (ListView) findViewById(R.id.lv_fankuifenlei);
        // The adapter starts over the still-empty name list and is replaced once the response
        // arrives.
        adapter = new TuCaoFenLeiAdapter(this,list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getTuCao();
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(R.id.back == id){
            this.finish();
        }
    }

    public void getTuCao(){
        showProgressDialog();
        GetTuCaoReq req = new GetTuCaoReq();
        // No user id is sent; the request carries only the fixed code.
        req.code = "10025";

        NorvaRexApiProvider.GetTuCao(req, new BaseCallback<GetTuCaoResp>(GetTuCaoResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, GetTuCaoResp t) {
                FanKuiFenLeiActivity.this.stopProgressDialog();
                if(t != null){
                    LogUtil.E("getfankui res: "+t.res );
                    if ("0".equals(t.res)) {
                        // Each server entry appends its name in order, which keeps list and
                        // drops_list aligned by index, and the adapter is rebuilt over the grown
                        // list.
                        for (int i=0;i<t.drops.size();i++){
                            drops_list = t.drops;
                            list.add(t.drops.get(i).getName_drop());
                            adapter = new TuCaoFenLeiAdapter(FanKuiFenLeiActivity.this,list);
                            lv.setAdapter(adapter);
                        }

                    } else {
                        if ("10".equals(t.res)) {
                            Utils.Exit();
                            FanKuiFenLeiActivity.this.finish();
                        }
                        LogUtil.showShortToast(context, t.msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg,
                                  Throwable error) {
                // On failure the list stays empty, so there is no row to tap.
                FanKuiFenLeiActivity.this.stopProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        // The caller receives the category name under "result" and its id_drop under "result1",
        // together with RESULT_OK.
        intent.putExtra("result", list.get(position));
        intent.putExtra("result1", drops_list.get(position).getId_drop());
        setResult(RESULT_OK, intent);
        finish();
    }
}
