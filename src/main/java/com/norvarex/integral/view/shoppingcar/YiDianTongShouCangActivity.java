/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh and pull-to-load-more,
 * and opens a detail screen for a tapped row. init calls setPullState, which computes an item
 * offset and calls YiDianTong to request one page. A successful reply goes to setData, which
 * appends the page to shoucang_list, rebuilds the adapter and registers pull listeners that call
 * setPullState again. The fields start, pageindex and shoucang_list are shared across these calls,
 * so a refresh clears them before its request goes out.
 */
package com.norvarex.integral.view.shoppingcar;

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
import com.norvarex.integral.model.bean.request.YiDianTongReq;
import com.norvarex.integral.model.bean.response.YiDianTongResp;
import com.norvarex.integral.model.bean.response.object.WhiffsObj;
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
 * 我的收藏
 */
public class YiDianTongShouCangActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private XListView xListView;
	private ImageView iv_nothing_yidiantongshoucang;//列表为空的时候，显示图片
	/**
	 * Count of pages loaded after the first: 0 after a refresh, raised by one on each load-more
	 * and lowered by one when a request fails.
	 */
	private int start = 0;
	/**
	 * Item offset sent to the server, always start*pagesize, so with pagesize 5 the third page
	 * (start 2) begins at item 10.
	 */
	private int pageindex=0;
	private int pagesize=5;
	private int sort = 0;
	private boolean isShowProgress = false;
	/**
	 * Load-more stays enabled only while the last page returned at least this many items.
	 */
	private static final int INDEX=4;//可以上拉加载的最小条数
	private static final int STEP=5;
	private TextView left,title,right;
	
	/**
	 * Holds every page loaded since the last refresh, in server order; the adapter and onItemClick
	 * index into this same list.
	 */
	private List<WhiffsObj> shoucang_list = new ArrayList<WhiffsObj>();//收藏列表的集合
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yidiantongshoucang);
		
		// init makes the first request, so the list fills without any user action.
		init();
	}
	
	
	
	
	
	
	

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking must stay paired with onPageEnd in onPause under the same "ShouCang" name.
		MobclickAgent.onPageStart("ShouCang");
		MobclickAgent.onResume(this);
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShouCang");
		MobclickAgent.onPause(this);
	}






	//初始化数据
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的收藏");
		
		iv_nothing_yidiantongshoucang = (ImageView)  findViewById(R.id.iv_nothing_yidiantongshoucang);
	
		xListView = (XListView) findViewById(R.id.lv_yidiantongshoucang);
		xListView.setOnItemClickListener(this);
		
		// A reset load: clears paging state and fetches the first page from offset 0.
		setPullState(false);
	}
	
	



	
	
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(R.id.back==id){
			finish();
		}
			
	}


	/**
	 * 获取我的收藏的列表
	 */
	public void YiDianTong(int pageIndex,int pageSize) {
		// The dialog is closed in both callbacks, and onLoadStop ends any running pull animation.
		showProgressDialog();
		YiDianTongReq req = new YiDianTongReq();
		req.code = "7003";
		// The start field carries the item offset, not the page number.
		req.start =String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		req.id_user =Utils.getUserId();
		NorvaRexApiProvider.YiDianTongShouCang(req, new BaseCallback<YiDianTongResp>(YiDianTongResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							YiDianTongResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("yidiantongshoucang res: " + t.res);
							// res "0" means success; any other code shows the server message as a
							// toast, and "10" also exits through Utils.Exit and closes this
							// screen.
							if ("0".equals(t.res)) {
								setData(t.whiffs);
							} else {
								if ("10".equals(t.res)) {// 返回10时退出并关闭页面
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
							onLoadStop();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						// Undoing the increment means the next load-more asks for the same page
						// again instead of skipping it.
						if (start > 0) {
							start--;
						}
						onLoadStop();
					}
				});
	}
	
	
	/**
	 * 页面中设置数据
	 * 
	 * @param list
	 */
	private void setData(List<WhiffsObj> list) {
		if (list != null) {
			// A null page adds nothing, but the empty-state check below still runs on the list
			// accumulated so far.
			shoucang_list.addAll(list);
		}
		
		// The empty image reflects the whole accumulated list, so a final page with no items
		// leaves earlier rows on screen.
		if (shoucang_list.size() == 0) {
			iv_nothing_yidiantongshoucang.setVisibility(View.VISIBLE);
			iv_nothing_yidiantongshoucang.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing_yidiantongshoucang.setVisibility(View.GONE);
		}
		
		// A new adapter wraps the same shoucang_list on every page, and the call below moves the
		// view back to the top.
		YiDianTongShouCangAdapter adapter = new YiDianTongShouCangAdapter(this,shoucang_list);
		xListView.setAdapter(adapter);
		// -----------------------判断是否显示---------------------------
		xListView.setPullLoadEnable(list != null && list.size() >= INDEX ? true : false);
		// Scrolls to the offset where this page's items begin, so after load-more the user sees
		// the new rows rather than the top.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			// 下拉更新
			public void onRefresh() {
				if (!Utils.checkNetworkConnection(YiDianTongShouCangActivity.this)) {
					stopProgressDialog();
					Toast.makeText(BaseActivity.context,
							"当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					// A refresh goes through the reset path, which empties the list before page 0
					// is fetched.
					setPullState(false);
				}
			}

			// 上拉加载更多
			@Override
			public void onLoadMore() {		
				if (!Utils.checkNetworkConnection(YiDianTongShouCangActivity.this)) {
					stopProgressDialog();
					Toast.makeText(BaseActivity.context,
							"当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				} else {
					// The pull-up path advances start and requests the next offset.
					setPullState(true);
				}
			}
		});	
	}
	/**
	 * 是否刷新
	 * 
	 * @param isPullUp
	 */
	private void setPullState(boolean isPullUp) {
		if (isPullUp) {
			isShowProgress = true;
			// From start 1 this gives start 2 and pageindex 10, so the request asks for items 10
			// to 14.
			start = start+1;
			pageindex = start*pagesize;
		} else {
			start = 0;
			pageindex = 0;
			// Clearing and detaching the adapter stops the old rows from staying visible, and
			// stops stale rows from being tapped, while page 0 reloads.
			if (shoucang_list != null) {
				shoucang_list.clear();
				xListView.setAdapter(null);
		}
	}
	// Both branches end here, so every pull state change sends exactly one request.
	YiDianTong(pageindex,pagesize);
}
	
	
	/**
	 * 停止XlistView
	 */
	private void onLoadStop() {
		// Stops both the refresh and the load-more indicators, whichever one started the request,
		// and stamps the header with the current time.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(YiDianTongShouCangActivity.this, YiDianTongDetailActivity.class);
		// The click position is one ahead of shoucang_list, so row 1 opens item 0.
		intent.putExtra("id_whiff", shoucang_list.get(position-1).getId_whiff());
		// Rows come only from the favorites list, so the flag is always "Y".
		intent.putExtra("is_collection", "Y");
		intent.putExtra("num_collection", shoucang_list.get(position-1).getNum_collection());
		intent.putExtra("num_comments", shoucang_list.get(position-1).getNum_comments());
		startActivity(intent);
	}
	
	
	
	
	

	
}
