/*
 * Shows the user's complaint history, fetched with request code "10019", in an XListView, five
 * entries per request, with load-more paging. init calls setPullState(false), which resets the
 * paging state and fetches the first page. Each successful response is appended to tucao_list by
 * setData, which rebuilds the adapter and reinstalls the list listener. A load-more calls
 * setPullState(true) to advance one page, and onLoadStop ends the list's refresh and load-more
 * indicators after each reply.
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
import com.norvarex.integral.model.bean.request.TuCaoJiLuReq;
import com.norvarex.integral.model.bean.response.TuCaoJiLuResp;
import com.norvarex.integral.model.bean.response.object.BoardsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TuCaoJiLuActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView left,title,right;
	
	private XListView xListView;
	private TuCaoJiLuAdapter adapter;
	private ImageView iv_nothing;
	/**
	 * A returned page must have at least this many rows for load-more to stay enabled.
	 */
	private final static int INDEX = 4;  
    private final static int STEP = 5;  
	/**
	 * start counts the pages loaded beyond the first; pageindex is the offset start * STEP that is
	 * sent as the request's start.
	 */
	private int start = 0;
	private int pageindex=0;
	private int pagesize=STEP;
	private int sort = 0;
	
	private boolean isShowProgress = false;
	private List<BoardsObj> tucao_list = new ArrayList<BoardsObj>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tucaojilu);
		init();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TuCaoJiLu");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TuCaoJiLu");
		MobclickAgent.onPause(this);
	}
	
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("吐槽记录");
		
		xListView = (XListView) findViewById(R.id.lv_tucaojilu);
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
		
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(R.id.back == id){
			finish();
		}
	}
	
	public void TuCaoJiLu(final int pageIndex,int pageSize){
		showProgressDialog();
		
		TuCaoJiLuReq req = new TuCaoJiLuReq();
		req.code = "10019";
		req.id_user = Utils.getUserId();
		// start is an item offset, not a page number: the third page asks for start 10 with len 5.
		req.start = String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		
		NorvaRexApiProvider.TuCaoJiLu(req, new BaseCallback<TuCaoJiLuResp>(TuCaoJiLuResp.class){
			@Override
			public void onSuccessful(int statusCode, Header[] headers, TuCaoJiLuResp t) {
				stopProgressDialog();
				if(t != null){
					LogUtil.E("tucaojilu res: "+t.res);
					if("0".equals(t.res)){
						LogUtil.E("order:"+t.boards);
						setData(t.boards);
						
					}else{
						if("10".equals(t.res)){
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context,t.msg);
					}
					// onLoadStop runs here only when a response body arrived; a null t leaves the
					// indicators as they are.
					onLoadStop();
				}
			}
	
			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				stopProgressDialog();
				// A failed load-more gives back the page it advanced to.
				if (pageIndex > 0) {
					start--;
				}
				onLoadStop();
			}
			
		});
	}
	
	private void setData(List<BoardsObj> list) {
		// A null list leaves the collected rows unchanged; the empty image shows only when no rows
		// have been collected across all pages.
		if (list != null) {
			tucao_list.addAll(list);
		}
		if(tucao_list.size() ==0){
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nodata);
		}else{
			iv_nothing.setVisibility(View.GONE);
		}
		adapter = new TuCaoJiLuAdapter(this, tucao_list);
		xListView.setAdapter(adapter);
		// Load-more follows only the latest page: 5 rows keep it on, 3 rows turn it off.
		xListView.setPullLoadEnable((list != null && list.size() >= INDEX) ? true : false);
		// Scrolls to pageindex, the offset of the first row just appended, e.g. row 5 after the
		// first load-more.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(false); //禁用下拉刷新
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			// If onRefresh is called, it reloads from the first page; without a network it only
			// stops the spinner and toasts.
			@Override
			public void onRefresh() {
				if(!Utils.checkNetworkConnection(TuCaoJiLuActivity.this)){
					stopProgressDialog();
					Toast.makeText(context,"当前无网络，请检查重试",Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				}else{
					setPullState(false);
				}
			}
	
			@Override
			public void onLoadMore() {
				if(!Utils.checkNetworkConnection(TuCaoJiLuActivity.this)){
					stopProgressDialog();
					Toast.makeText(context,"当前无网络，请检查重试",Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				}else{
					setPullState(true);
				}
			}
		});
	}
	
	/**
	 * With isUp true the next page is fetched, e.g. start 0 becomes 1 and pageindex 5; with false
	 * the collected rows are cleared and fetching restarts at offset 0.
	 */
	private void setPullState(boolean isUp) {
		if(isUp){
			isShowProgress = true;
			start = start +1;
			pageindex = start * STEP;
		}else{
			start = 0;
			pageindex = 0;
			if(tucao_list != null){
				tucao_list.clear();
			}
		}
		TuCaoJiLu(pageindex, pagesize);
	}
	
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// After each reply, the list's refresh time is set from DateUtil.dateFormat().
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
}
