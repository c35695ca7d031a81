/*
 * Loads a paged list for the current user with request code 7001 and shows it in an XListView with
 * pull to refresh and load more. init requests the first page through setPullState(false). Each
 * reply goes to setData, which appends to yidiantong_list, rebuilds the adapter and registers the
 * pull listeners again; their callbacks call setPullState again. start and pageindex hold the
 * paging position these methods share. A header icon opens YiDianTongShouCangActivity.
 */
package com.norvarex.integral.view.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.BaseFragment;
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

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener {
	private XListView xListView;
	private ImageView iv_nothing_yidiantong;
	/**
	 * Width in pixels, read once in init and passed to each new adapter.
	 */
	private double screenWidth;
	private ImageView iv_right_yidiantong;
	/**
	 * start is the page number and pageindex is the item offset sent to the server. pagesize and
	 * STEP are both 5, so the offsets line up with the page length.
	 */
	private int start = 0;
	private int pageindex = 0;
	private int pagesize = 5;
	private static final int INDEX = 4;
	private static final int STEP = 5;
	private int sort = 0;
	private boolean isShowProgress = false;

	private List<WhiffsObj> yidiantong_list = new ArrayList<WhiffsObj>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YiDianTong");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YiDianTong");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shoppingcar, container,
				false);
		init(view);
		return view;
	}

	private void init(View view) {
		xListView = (XListView) view.findViewById(R.id.lv_yidiantong);
		iv_nothing_yidiantong = (ImageView) view
				.findViewById(R.id.iv_nothing_yidiantong);
		iv_right_yidiantong = (ImageView) view
				.findViewById(R.id.iv_right_yidiantong);
		iv_right_yidiantong.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// The first page is requested as soon as the view is created.
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right_yidiantong:
			startActivity(new Intent(getActivity(),
					YiDianTongShouCangActivity.class));
			break;
		}
	}

	/**
	 * Sends the offset start and the length limit as strings. A progress dialog opens for every
	 * request, refreshes included.
	 */
	public void YiDianTong(int start, int limit) {
		showProgressDialog();
		YiDianTongReq req = new YiDianTongReq();
		req.code = "7001";
		req.start = String.valueOf(start);
		req.len = String.valueOf(limit);
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.YiDianTong(req,
				new BaseCallback<YiDianTongResp>(YiDianTongResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							YiDianTongResp t) {
						// The dialog is closed before the result is handled. onLoadStop runs when a
						// response object arrived, and on failure below.
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("yidiantongshoucang res: " + t.res);

							if ("0".equals(t.res)) {

								setData(t.whiffs);

							} else {
								if ("10".equals(t.res)) {
									Utils.Exit();
									getActivity().finish();
								}
								LogUtil.showShortToast(getActivity(), t.msg);
							}
							onLoadStop();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						// Undoes the page advance of a failed load more, so the next load more
						// requests the same page. pageindex is not reset.
						if (ShoppingCarFragment.this.start > 0) {
							ShoppingCarFragment.this.start--;
						}
						onLoadStop();
					}
				});
	}

	private void setData(List<WhiffsObj> list) {
		if (list != null) {
			// Pages are appended. Only a refresh starts a new yidiantong_list, in setPullState
			// before the request; the shown adapter keeps the old rows until this answer.
			yidiantong_list.addAll(list);
		}
		// The empty image shows only when nothing has been loaded in total, not when a later page
		// comes back empty.
		if (yidiantong_list.size() == 0) {
			iv_nothing_yidiantong.setVisibility(View.VISIBLE);
			iv_nothing_yidiantong.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing_yidiantong.setVisibility(View.GONE);
		}
		YiDianTongAdapter adapter = new YiDianTongAdapter(getActivity(),
				yidiantong_list, screenWidth);
		xListView.setAdapter(adapter);
		// Load more stays enabled when the page returned at least STEP - 1 = 4 items. With pages
		// of 5, a page of 3 or fewer ends paging, and a null list disables it.
		xListView.setPullLoadEnable(list != null && list.size() >= STEP-1 ? true : false);
		// Scrolls to the first row of the page just loaded, for example row 10 after the third
		// page, or row 0 after a refresh.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Without a network the pull is cancelled and its indicator stopped, leaving the
				// paging state and the list as they were.
				if(!Utils.checkNetworkConnection(getActivity())){
					stopProgressDialog();
					Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				}else{
				setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				if(!Utils.checkNetworkConnection(getActivity())){
					stopProgressDialog();
					Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
				}else{
				setPullState(true);
				}
			}
		});
	}

	/**
	 * Load more advances the page counter and sets the offset to start × STEP. For example, the
	 * third page has start 2, offset 10 and length 5. A refresh resets both to 0 and starts a
	 * new list.
	 */
	private void setPullState(boolean isLoadMore) {
		if (isLoadMore) {
			isShowProgress = true;
			start = start + 1;
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			if (yidiantong_list != null) {
				yidiantong_list = new ArrayList<WhiffsObj>();
			}
		}
		YiDianTong(pageindex, pagesize);
	}

	/**
	 * Ends both indicators and sets the header's refresh time to the text from
	 * DateUtil.dateFormat().
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

}
