/*
 * Lists the logged-in user's order records page by page in an XListView. setPullState works out
 * the offset and calls DingGouJiLu: a refresh resets the offset to zero and empties the list,
 * while a load-more advances it by one page. The request callback either appends the results
 * through setData or undoes the page step on failure. setData rebuilds the adapter over the
 * growing dinggou_list and decides whether pull-to-load stays on. init starts the first load, so
 * the screen fetches as soon as it is created.
 */
package com.norvarex.integral.view.member;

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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DingGouJiLuActivity extends BaseActivity implements View.OnClickListener {

	private TextView title, left, right;
	private XListView xListView;
	private DingGouJiLuAdapter adapter;
	private ImageView iv_nothing;
	/**
	 * Page counter: 0 for the first page, raised by each load-more and lowered again when that
	 * load fails.
	 */
	private int start = 0;// 请求的页数
	/**
	 * The item offset actually sent as req.start, equal to start * STEP; for example, the third
	 * page has start 2 and offset 10.
	 */
	private int pageindex = 0;
	private int pagesize = 5;

	private int sort = 0;
	/**
	 * A returned batch smaller than INDEX (4) turns pull-to-load off; pagesize and STEP are both
	 * 5, so the offsets advance by exactly one page.
	 */
	private static final int INDEX = 4;
	private static final int STEP = 5;
	private boolean isShowProgress = false;// 是否显示加载框
	private List<OrderObj> dinggou_list = new ArrayList<OrderObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dinggoujilu);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("订购记录");
		xListView = (XListView) findViewById(R.id.lv_dinggoujilu);
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回键
			finish();
			break;
		}
	}

	/**
	 * 订购记录
	 * 
	 * @param pageIndex
	 * @param pageSize
	 **/
	public void DingGouJiLu(final int pageIndex, int pageSize) {
		showProgressDialog();
		DingGouJiLuReq req = new DingGouJiLuReq();
		req.code = "60014";
		// Despite its name, pageIndex is an item offset; the second page sends start "5" with len
		// "5".
		req.start = String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		req.flag_type = "0";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.DingGouJiLu(req,
				new BaseCallback<DingGouJiLuResp>(DingGouJiLuResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							DingGouJiLuResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("dinggoujilu res: " + t.res);
							// res "0" appends the orders; "10" calls Utils.Exit and closes the
							// screen before the toast; any other code only shows the server
							// message.
							if ("0".equals(t.res)) {
								LogUtil.E("order:" + t.order);
								setData(t.order);
							} else if ("10".equals(t.res)) {
								Utils.Exit();
								finish();
								LogUtil.showShortToast(context, t.msg);
							} else {
								LogUtil.showShortToast(context, t.msg);
							}
							// The pull animations stop here when a response body arrives, and in
							// onFailure when none does.
							onLoadStop();// 加载动画停止
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						// A failed load-more gives back the page it advanced to.
						if (pageIndex > 0) {
							start--;
						}
						onLoadStop();// 加载动画停止
						LogUtil.showShortToast(context, "加载失败，请稍后重试");
					}
				});
	}

	private void setData(List<OrderObj> list) {
		if (list != null) {
			// Batches are appended, so a refresh depends on setPullState(false) clearing
			// dinggou_list before the request goes out.
			dinggou_list.addAll(list);
		}
		// A null batch adds nothing, so the nodata image appears only when no records have been
		// loaded at all.
		if (dinggou_list.size() == 0) {
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing.setVisibility(View.GONE);
		}
		// A new adapter is set on every load, which redraws the list from the top; setSelection
		// then jumps to pageindex, the first row of the new batch, for example row 5 after the
		// second page.
		adapter = new DingGouJiLuAdapter(DingGouJiLuActivity.this,
				dinggou_list);
		xListView.setAdapter(adapter);
		// For example, a batch of 5 keeps load-more on, while a batch of 3 or a null list turns it
		// off.
		xListView.setPullLoadEnable(list == null || list.size() < INDEX ? false : true);
		xListView.setSelection(pageindex);
		
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// With no network a pull gesture only stops its animation; otherwise onRefresh
				// reloads from offset 0 and onLoadMore fetches the next page.
				if (!Utils.checkNetworkConnection(DingGouJiLuActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(DingGouJiLuActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				} else {
					setPullState(true);
				}
			}
		});
	}
	
	// isUp true 加载下一页，false 刷新
	private void setPullState(boolean isUp) {
		if (isUp) {// 加载数据
			isShowProgress = true;
			start++;
			// For example, from start 1 this gives start 2 and pageindex 10.
			pageindex = start * STEP;
		} else {// 刷新,默认开始的时候，刷新
			start = 0;
			pageindex = 0;
			if (dinggou_list != null) {
				dinggou_list.clear();
			}
		}
		DingGouJiLu(pageindex, pagesize);
	}
	
	// 加载动画停止
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// Updates the time shown in the list's refresh header, formatted by DateUtil.
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
}
