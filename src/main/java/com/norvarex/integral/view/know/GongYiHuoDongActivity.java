/*
 * Shows a paged list of MessagessObj records fetched through NorvaRexApiProvider.JiFenHuoDong2 on
 * an XListView with pull-to-refresh and load-more, and opens HuoDongDetailActivity for a tapped
 * row. init wires the views and calls setPullState(false), which resets the page counters and
 * sends the first request. Each successful response goes to setData, which appends to
 * huodong_list, rebuilds the adapter and registers the pull listener again. The fields start and
 * pageindex hold the current page number and its item offset; setPullState, the failure callback
 * and setData all share them. MobclickAgent page and session tracking runs between onResume and
 * onPause.
 */
package com.norvarex.integral.view.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.JiFenHuoDongReq;
import com.norvarex.integral.model.bean.response.JiFenHuoDongResp;
import com.norvarex.integral.model.bean.response.object.MessagessObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.HuoDongDetailActivity;
import com.norvarex.integral.view.home.JiFenHuoDongAdapter;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GongYiHuoDongActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Page size used to turn a page number into an item offset; pagesize below holds the same 5 as
	 * the request length.
	 */
	private static final int STEP = 5;
	private static final int INDEX = 4;
	private TextView left,right,title;
	private XListView xListView;
	private ImageView iv_nothing_jifenhuodong;
	private int start = 0, pageindex = 0, pagesize=5,sort=0;
	private boolean isShowProgress = false;
	private List<MessagessObj> huodong_list = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenhuodong);
		init();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GongYiHuoDong"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GongYiHuoDong"); 
		MobclickAgent.onPause(this);
	}
	private void init(){
		left=(TextView)findViewById(R.id.back);
		left.setOnClickListener(this);
		title=(TextView)findViewById(R.id.tv_title_name);
		title.setText("公益");
		xListView=(XListView)findViewById(R.id.lv_jifenhuodong);
		xListView.setOnItemClickListener(this);
		iv_nothing_jifenhuodong=(ImageView)findViewById(R.id.iv_nothing_jifenhuodong);
		setPullState(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the offset and count as strings, with request code 70010 and the current user id. The
	 * progress dialog shown here is closed in both callbacks.
	 */
	public void JiFenHuoDong(int pageIndex,int pageSize){
		showProgressDialog();
		JiFenHuoDongReq request = new JiFenHuoDongReq();
		request.code="70010";
		request.start=String.valueOf(pageIndex);
		request.len=String.valueOf(pageSize);
		request.id_user=Utils.getUserId();
		NorvaRexApiProvider.JiFenHuoDong2(request,new BaseCallback<JiFenHuoDongResp>(JiFenHuoDongResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,JiFenHuoDongResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("jifenhuodong res: "+t.res);
							if ("0".equals(t.res)) {
								setData(t.messages);
							} else{
								// A res of 10 calls Utils.Exit and closes this screen; the server
								// message is still toasted afterwards, as it is for every other
								// non-zero res.
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								} 
								LogUtil.showShortToast(context, t.msg);
							}
							// Pull indicators are stopped after a non-null response. A failed
							// request also stops them and takes back the page it advanced.
							onLoadStop();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,Throwable error) {
						stopProgressDialog();
						if (start > 0) {
							start--;
						}
						onLoadStop();
					}

				});		
	}
	
	
	private void setData(List<MessagessObj> list){
		if (list != null) {	
			huodong_list.addAll(list);
		}
		// huodong_list holds every page loaded since the last refresh, so the empty image only
		// appears when nothing at all has been loaded.
		if (huodong_list.size()==0) {
			iv_nothing_jifenhuodong.setVisibility(View.VISIBLE);
			iv_nothing_jifenhuodong.setBackgroundResource(R.drawable.nodata);
		}else {
			iv_nothing_jifenhuodong.setVisibility(View.GONE);
		}
		// A new adapter over the whole accumulated list replaces the old one for every page, and
		// setSelection(pageindex) then moves the list to the first row of the page just added,
		// e.g. row 10 for the third page.
		JiFenHuoDongAdapter adapter=new JiFenHuoDongAdapter(this, huodong_list);
		xListView.setAdapter(adapter);
		// Load-more stays enabled only while a page returns at least STEP - 1 = 4 items: a page of
		// 3 turns it off, and a page of 4 or 5 keeps it on.
		xListView.setPullLoadEnable(list != null && list.size() >= (STEP - 1) ? true: false);// 加载更多
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		// Both pull actions first check connectivity. When there is no connection they toast and
		// stop the matching indicator without touching the page counters.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (!Utils.checkNetworkConnection(GongYiHuoDongActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}
			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(GongYiHuoDongActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				} else {
					setPullState(true);
				}
			}
		});
	}
	
	/**
	 * Load-more advances the page and computes its offset, e.g. start going from 1 to 2 gives
	 * pageindex 10. Refresh resets both to 0, empties the list and detaches the adapter, so the
	 * old rows vanish before the first page returns.
	 */
	private void setPullState(boolean isUp) {
		if (isUp) {
			isShowProgress = true;
			start++;
			pageindex = start * STEP;
		} else {
			pageindex = start = 0;
			if (huodong_list != null) {
				huodong_list.clear();
				xListView.setAdapter(null);
			}
		}
		JiFenHuoDong(pageindex,pagesize);
	}
	
	/**
	 * Ends both pull animations, whichever one was running, and stamps the refresh time with
	 * DateUtil.dateFormat().
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(this, HuoDongDetailActivity.class);
		// Clicked positions are one higher than indexes into huodong_list, so position 1 opens
		// the first item.
		intent.putExtra("id_message",huodong_list.get(position-1).getId_message());
		startActivity(intent);
	}
}
