/*
 * Shows a paged list of the user's market feedback records, loading STEP items at a time with
 * pull-up to load more. Loading always goes through setPullState, which moves or resets the page
 * counter and then calls DingGouJiLu. That request's callback appends the page in setData and
 * stops the list's loading indicators. setData rebuilds the adapter over all accumulated records,
 * toggles the empty-state image and reinstalls the XListView listener that routes load-more back
 * into setPullState.
 */
package com.norvarex.integral.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.DingGouJiLuReq;
import com.norvarex.integral.model.bean.response.DingGouJiLuResp;
import com.norvarex.integral.model.bean.response.object.OrderObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：市场反馈页
 */
public class FanKuiJiLuActivity extends BaseActivity implements View.OnClickListener {
    private XListView xListView; //商品列表
    private TextView left,  right, title; //导航ActionBar提示
    private List<OrderObj> dinggou_list = new ArrayList<OrderObj>(); //商品数据
    /**
     * start counts pages loaded beyond the first; pageindex is the item offset start * STEP, e.g.
     * start 2 gives 10, and it is what the request sends as its start value.
     */
    private int start = 0,pageindex = 0; //当前页数
    /**
     * Declared before STEP but still 5, since STEP is a compile-time constant.
     */
    private int pagesize = STEP; //每次加载数量
    private int sort = 0;
    private static final int STEP = 5; // 每次加载数量
    /**
     * A returned page with at least this many items keeps load-more enabled: a full page of 5
     * enables it, a page of 3 turns it off.
     */
    private static final int INDEX = 4; // 可加载更多的最少条数
    private boolean isShowProgress = false;
    private ImageView iv_nothing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinggoujilu);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面跳转
        MobclickAgent.onPageStart("FanKuiJiLu");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面跳转
        MobclickAgent.onPageEnd("FanKuiJiLu");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化控件
     */
    private void init() {
        left = (TextView) findViewById(R.id.back); // 返回
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name); //标题栏名称
        title.setText("市场反馈记录");

        xListView = (XListView) findViewById(R.id.lv_dinggoujilu); //商品
        iv_nothing = (ImageView) findViewById(R.id.iv_nothing);

        // 设置第一次进来的显示
        setPullState(false);
    }

    /* (non-Javadoc)
       * @see android.view.View.OnClickListener#onClick(android.view.View)
       */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.back == id) { // 返回
            this.finish();
        }
    }

    public void DingGouJiLu(int pageIndex, int pageSize) {
        showProgressDialog();
        final DingGouJiLuReq req = new DingGouJiLuReq();
        req.code = "60014";
        // req.start receives the item offset, not the page number, and req.len receives the page
        // size.
        req.start = String.valueOf(pageIndex);
        req.len = String.valueOf(pageSize);
        req.flag_type = "1";
        req.id_user = Utils.getUserId();

        NorvaRexApiProvider.DingGouJiLu(req, new BaseCallback<DingGouJiLuResp>(DingGouJiLuResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, DingGouJiLuResp t) {
                FanKuiJiLuActivity.this.stopProgressDialog();
                if(t != null){
                LogUtil.E("dinggoujilu res: "+t.res );
                if ("0".equals(t.res)) {
                    LogUtil.E("order:"+t.order);
                    setData(t.order); // 显示记录数据
                } else {
                    if ("10".equals(t.res)) {
                        Utils.Exit();
                        FanKuiJiLuActivity.this.finish();
                    }
                    LogUtil.showShortToast(context, t.msg);
                }
                onLoadStop();
            } else {
                // A null response is handled as a failure, which also rolls back the page counter.
                onFailure(statusCode, headers, "", null);
            }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg,
                                  Throwable error) {
                FanKuiJiLuActivity.this.stopProgressDialog();
                onLoadStop();
                // 加载更多失败: 页数退回, 下次仍加载这一页
                if (start > 0) {
                    // E.g. a failed load at start 2 goes back to start 1 and offset 5, so the next
                    // load-more asks for offset 10 again; the first page (start 0) is never rolled
                    // back.
                    start--;
                    pageindex = start * STEP;
                }
            }
        });
    }

    private void setData(List<OrderObj> list) {

        // 获取成功后进行设置数据到选择结果
        if (null != list) {
            // Records accumulate across pages; only a refresh in setPullState clears them.
            dinggou_list.addAll(list);
        }
        if(dinggou_list.size() == 0){
            iv_nothing.setVisibility(View.VISIBLE);
            iv_nothing.setBackgroundResource(R.drawable.nodata);
        }else{
            iv_nothing.setVisibility(View.GONE);
        }
        // A new adapter is built over the whole list on each page, and setSelection below puts the
        // first item of the newest page on top, e.g. pageindex 5 shows the sixth record.
        FanKuiJiLuAdapter adapter = new FanKuiJiLuAdapter(FanKuiJiLuActivity.this, dinggou_list);
        xListView.setAdapter(adapter); //适配器
        // Uses the size of this page only, not the accumulated total.
        xListView.setPullLoadEnable(list != null && list.size() >= INDEX); // 设置上拉加载更多是否可用
        xListView.setSelection(pageindex);
        xListView.setPullRefreshEnable(false);//下拉刷新
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                if (!Utils.checkNetworkConnection(FanKuiJiLuActivity.this)) {
                    FanKuiJiLuActivity.this.stopProgressDialog();
                    Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
                    xListView.stopRefresh();
                } else {
                    // A refresh restarts from offset 0 and clears the old records before loading.
                    setPullState(false);

                }
            }

            @Override
            public void onLoadMore() {
                if (!Utils.checkNetworkConnection(FanKuiJiLuActivity.this)) {
                    FanKuiJiLuActivity.this.stopProgressDialog();
                    Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
                    xListView.stopLoadMore();
                } else {
                    setPullState(true);

                }
            }
        });
    }

    /**
     * 设置下拉刷新[上拉加载更多]
     * true为加载更多，false为刷新
     *
     * @param isUp
     */
    private void setPullState(boolean isUp) {
        if (isUp) { // 加载更多
            isShowProgress = true;

            // Load-more advances one page and derives the offset from it, e.g. start 1 gives
            // pageindex 5.
            start++;
            pageindex = start * STEP;
        } else { // 刷新

            start = 0;
            pageindex = 0;
            if (dinggou_list != null) {
                dinggou_list.clear();
            }
        }
        // 数据访问服务器
        DingGouJiLu(pageindex, pagesize);
    }

    /**
     * 停止刷新
     */
    private void onLoadStop() {
        // Both indicators are stopped because the same callback serves refresh and load-more.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.dateFormat());
    }

}
