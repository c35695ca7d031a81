/*
 * Shows the user's friends in a paged XListView and opens FriendDetailActivity for a tapped row.
 * setPullState sets the offset and either clears the list or advances one page. GetFriendList then
 * fetches that slice, and its callback's setData appends the slice to friends_list and rebuilds
 * the adapter. start counts pages, and pageindex is the item offset start * STEP. A failed
 * load-more rolls both values back so the same page is requested again.
 */
package com.norvarex.integral.view.member;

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
import com.norvarex.integral.model.bean.request.GetFriendListReq;
import com.norvarex.integral.model.bean.response.GetFriendListResp;
import com.norvarex.integral.model.bean.response.object.FriendObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FriendListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left, right;
	private TextView title;
	private XListView xListView;
	private FriendAdapter adapter;

	private static final int INDEX = 4;
	private static final int STEP = 5;
	/**
	 * start is the number of pages advanced past the first; pageindex is always recomputed as
	 * start * STEP and is what goes out as req.start.
	 */
	private int start = 0;
	private int pageindex = 0;
	private int pagesize = STEP;
	private int sort = 0;
	private ImageView iv_nothing;
	private boolean isShowProgress = false;
	private List<FriendObj> friends_list = new ArrayList<FriendObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的好友");
		xListView = (XListView) findViewById(R.id.lv_friend);
		xListView.setOnItemClickListener(this);
		xListView.setOnItemClickListener(this);
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
		// The first page is loaded from init by resetting the paging state.
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}
	}

	private void GetFriendList(int pageIndex, int pageSize) {
		// Without a network no request is made and onLoadStop is not called, so the counters stay
		// as setPullState left them.
		if (!Utils.checkNetworkConnection(FriendListActivity.this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
					.show();
		} else {
			showProgressDialog();
			GetFriendListReq req = new GetFriendListReq();
			req.code = "20010";
			// req.start carries an item offset, not a page number: the second page sends start "5"
			// with len "5".
			req.start = String.valueOf(pageIndex);
			req.len = String.valueOf(pageSize);
			req.id_user = Utils.getUserId();
			NorvaRexApiProvider.getFriendList(req,
					new BaseCallback<GetFriendListResp>(
							GetFriendListResp.class) {
						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, GetFriendListResp resp) {
							stopProgressDialog();
							if (resp != null) {
								LogUtil.E("getfriendlist res: " + resp.res);
								if ("0".equals(resp.res)) {
									setData(resp.friends);
								} else {
									if ("10".equals(resp.res)) {
										Utils.Exit();
										finish();
									}
									LogUtil.showShortToast(context,
											resp.msg);
								}
								// onLoadStop runs for every non-null reply, success or error code,
								// but a null reply leaves the pull indicators running.
								onLoadStop();
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String msg, Throwable error) {
							stopProgressDialog();
							onLoadStop();
							// 加载更多失败: 页数退回, 下次仍加载这一页
							if (start > 0) {
								// Example: after two load-mores start is 2 and pageindex is 10; a
								// failure sets them to 1 and 5, so the next load-more asks for
								// offset 10 again.
								start--;
								pageindex = start * STEP;
							}
						}
					});
		}
	}

	private void setData(List<FriendObj> list) {
		if (list != null) {
			// Pages accumulate here; a reset empties friends_list in setPullState before its
			// request, so a refresh starts from an empty list.
			friends_list.addAll(list);
		}
		if (friends_list.size() == 0) {
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing.setVisibility(View.GONE);
		}
		// A new adapter is built over the whole accumulated list on every page, so the scroll
		// position resets and setSelection below restores it.
		adapter = new FriendAdapter(this, friends_list);
		xListView.setAdapter(adapter);
		// Since STEP differs from INDEX the threshold is STEP - 1 = 4: a page of 5 keeps load-more
		// on, while a page of 3 or a null list turns it off and ends paging.
		xListView.setPullLoadEnable(list != null
				&& list.size() >= (STEP != INDEX ? STEP - 1 : INDEX));
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (!Utils.checkNetworkConnection(FriendListActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试",
							Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(FriendListActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试",
							Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				} else {
					setPullState(true);
				}
			}
		});
	}

	private void setPullState(boolean isUp) {
		if (isUp) {
			isShowProgress = true;
			// Example: from start 0 this gives start 1 and pageindex 5, so the request asks for 5
			// items from offset 5.
			start++;
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			if (friends_list != null) {
				friends_list.clear();
			}
		}
		GetFriendList(pageindex, pagesize);
	}

	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// The refresh-time label is set to DateUtil.dateFormat() after each finished request.
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(this, FriendDetailActivity.class);
		// the list's header row takes position 0
		String id_referees = friends_list.get(position - 1).getId_referees();
		intent.putExtra("id_referees", id_referees);
		// These two extras are the ones FriendDetailActivity reads in its init.
		intent.putExtra("head", friends_list.get(position - 1).getHead());
		startActivity(intent);
	}

}
