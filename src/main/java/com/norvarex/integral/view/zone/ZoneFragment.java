/*
 * Shows a server-paged list of PrizeInfoObj items that the user can re-sort, filter from two
 * drop-down groups, and tap to open in ZoneDetailNetActivity. Every load goes through
 * setPullState, which either advances the paging counters or resets them and clears the list, and
 * then calls getZone. The getZone callback appends the page through setData and ends the pull
 * animations through onLoadStop. Click handlers, the XListView pull listener and the network
 * callback all share start, pageindex, sort, isShowProgress and prize_info. onCreateView must run
 * first, because init binds every view those paths touch.
 */
package com.norvarex.integral.view.zone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.BaseFragment;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ZoneReq;
import com.norvarex.integral.model.bean.response.ZoneResp;
import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ZoneFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Cached in onCreate, which runs before onCreateView starts the first request; the callbacks
	 * use it for toasts, and to finish the activity when the server answers res "10".
	 */
	private Activity mActivity;
	/**
	 * rela_hui is the overlay toggled by isHui; a tap on rela_xiaohui only ever hides it.
	 */
	private RelativeLayout rela_hui, rela_xiaohui;
	/**
	 * tv5 and tv6 are images heading two drop-down groups, tv51–tv56 and tv61–tv65; tv1–tv4 are
	 * single sort choices.
	 */
	private ImageView iv_right_zone, iv_left_zone, tv5, tv6;
	private TextView tv1, tv2, tv3, tv4, tv51, tv52, tv53, tv54, tv55, tv56,
			tv61, tv62, tv63, tv64, tv65;
	// 参数
	private static final int INDEX = 4;
	/**
	 * Offset step per load-more; it equals pagesize so consecutive pages abut, e.g. start 2 gives
	 * pageindex 16 and a request for items 16–23. Changing one without the other makes pages
	 * overlap or skip items.
	 */
	private static final int STEP = 8;
	private XListView xListView;
	/**
	 * Number of load-more pages fetched after the first; 0 after any reset.
	 */
	private int start = 0;
	/**
	 * Item offset of the page being requested, sent as req.start and later passed to setSelection.
	 */
	private int pageindex = 0;
	private int pagesize = 8;
	/**
	 * The progress dialog is shown only while this is false, and showing it sets it true; sort
	 * clicks clear it so their reload shows the dialog.
	 */
	private boolean isShowProgress = false;
	/**
	 * Sort code sent as req.sort; the default "N" is the same code tv1 selects.
	 */
	private String sort = "N";

	/**
	 * Accumulates every page loaded since the last reset; onItemClick indexes into it.
	 */
	public List<PrizeInfoObj> prize_info = new ArrayList<PrizeInfoObj>();

	/**
	 * True while rela_hui is visible; the list is disabled for that time so it ignores touches
	 * under the overlay.
	 */
	private boolean isHui = false;

	// 下拉菜单展开标志
	private String flag5, flag6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Zone"); // 统计页面
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Zone");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zone, container, false);

		// init must bind xListView before setPullState starts the first load, since the response
		// handler writes to it.
		init(view);
		setPullState(false);

		return view;
	}

	/**
	 * Requests one page starting at item offset pageIndex, with at most pageSize items. On a
	 * response it shows or appends the data; on failure it rolls back the load-more counter;
	 * either way it ends with onLoadStop.
	 */
	private void getZone(int pageIndex, int pageSize, String sort) {

		// 检查当前网络是否可用
		if (!Utils.checkNetworkConnection(getActivity())) {
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		} else {

			ZoneReq req = new ZoneReq();
			req.code = "2002";
			// An item offset, not a page number: the second page passes 8 here.
			req.start = String.valueOf(pageIndex);
			req.len = String.valueOf(pageSize);
			req.sort = sort;
			req.id_user = Utils.getUserId();

			// Load-more sets isShowProgress true before calling in, so only the first load and
			// sort-driven reloads reach showProgressDialog.
			if (!isShowProgress) {
				isShowProgress = true;
				showProgressDialog();
			}

			NorvaRexApiProvider.getZone(req,
					new BaseCallback<ZoneResp>(ZoneResp.class) {
						@Override
						public void onSuccessful(int statusCode, Header[] headers,
								ZoneResp response) {
							// Dismissed on every response, whether or not this request showed the
							// dialog.
							stopProgressDialog();

							// Only res "0" adds data; a null response skips both branches and only
							// stops the pull animations.
							if (response != null && "0".equals(response.res)) {
								setData(response.prize_info);
							} else if (response != null) {
								// 返回码10时退出登录
								if ("10".equals(response.res)) {
									// For res "10" the app-wide exit runs and the host activity
									// finishes; the server message is still toasted below.
									Utils.Exit();
									mActivity.finish();
								}
								LogUtil.showShortToast(mActivity, response.msg);
							}

							// Runs whatever the result code was, so a rejected page still ends the
							// pull-up animation.
							onLoadStop();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg, Throwable error) {
							stopProgressDialog();
							LogUtil.showShortToast(mActivity, "网络异常，请稍后重试");
							// A failed load-more gives its page back, so the next one asks for it again.
							if (start > 0) {
								start--;
								pageindex = start * STEP;
							}
							onLoadStop();
						}
					});
		}

	}

	/**
	 * Appends the page to prize_info and rebinds the whole list. It also sets the pull gestures
	 * from the page size and installs the pull listener.
	 */
	private void setData(List<PrizeInfoObj> list) {
		if (list != null) {
			prize_info.addAll(list);
		}
		// A new adapter over the full accumulated list is set on every page, which resets
		// scrolling; setSelection below restores it.
		ZoneAdapter adapter = new ZoneAdapter(mActivity, prize_info);

		xListView.setAdapter(adapter);
		// Load-more stays available only while a page holds at least INDEX (4) items: a page of 3
		// disables it, and a page of 4–8 keeps it.
		xListView.setPullLoadEnable(list != null && list.size() >= INDEX);
		// Jumps to the first row of the new page, e.g. row 8 after the second page; for a reset
		// load pageindex is 0, so it shows the top.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);

		xListView.setOnItemClickListener(this);

		// The listener is installed only here, so within this file pull gestures are wired once a
		// res "0" response has arrived; each later page replaces it.
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 检查当前网络是否可用
				if (!Utils.checkNetworkConnection(getActivity())) {
					stopProgressDialog();
					Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
							.show();
					xListView.stopRefresh();
					return;
				} else {
					// Reloads from offset 0 without clearing isShowProgress, so after the first
					// load a pull-to-refresh shows no dialog.
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {

				// 检查当前网络是否可用
				if (!Utils.checkNetworkConnection(getActivity())) {
					stopProgressDialog();
					Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
							.show();
					xListView.stopLoadMore();
					return;
				} else {
					// Advances one page; the failure handler in getZone undoes the step if the
					// request fails.
					setPullState(true);
				}
			}
		});
	}

	/**
	 * Single entry point for loading. A pull-up moves to the next offset and keeps existing items;
	 * any other call returns to offset 0 and empties prize_info, so the response replaces the list
	 * rather than appending to it.
	 */
	private void setPullState(boolean isUp) {
		if (isUp) {
			isShowProgress = true;
			start++;
			// With STEP 8: first pull-up gives start 1 and offset 8, the next gives start 2 and
			// offset 16.
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			if (prize_info != null) {
				prize_info.clear();
			}
		}

		getZone(pageindex, pagesize, sort);
	}

	/**
	 * Called after every response and failure; it ends both pull animations and stamps the refresh
	 * time.
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	/**
	 * Binds the views, hides both drop-down groups, routes every clickable view to onClick, and
	 * marks both groups as collapsed.
	 */
	private void init(View view) {
		xListView = (XListView) view.findViewById(R.id.xlv_products);
		xListView.setEnabled(true);
		iv_right_zone = (ImageView) view.findViewById(R.id.iv_right_zone);
		iv_right_zone.setOnClickListener(this);
		iv_left_zone = (ImageView) view.findViewById(R.id.iv_left_zone);
		iv_left_zone.setOnClickListener(this);
		rela_hui = (RelativeLayout) view.findViewById(R.id.rela_hui);
		rela_hui.setVisibility(View.GONE);
		rela_xiaohui = (RelativeLayout) view.findViewById(R.id.rela_xiaohui);
		rela_xiaohui.setOnClickListener(this);

		tv1 = (TextView) view.findViewById(R.id.tv1);
		tv2 = (TextView) view.findViewById(R.id.tv2);
		tv3 = (TextView) view.findViewById(R.id.tv3);
		tv4 = (TextView) view.findViewById(R.id.tv4);
		tv5 = (ImageView) view.findViewById(R.id.tv5);
		tv6 = (ImageView) view.findViewById(R.id.tv6);
		tv51 = (TextView) view.findViewById(R.id.tv51);
		tv52 = (TextView) view.findViewById(R.id.tv52);
		tv53 = (TextView) view.findViewById(R.id.tv53);
		tv54 = (TextView) view.findViewById(R.id.tv54);
		tv55 = (TextView) view.findViewById(R.id.tv55);
		tv56 = (TextView) view.findViewById(R.id.tv56);
		tv61 = (TextView) view.findViewById(R.id.tv61);
		tv62 = (TextView) view.findViewById(R.id.tv62);
		tv63 = (TextView) view.findViewById(R.id.tv63);
		tv64 = (TextView) view.findViewById(R.id.tv64);
		tv65 = (TextView) view.findViewById(R.id.tv65);

		tv51.setVisibility(View.GONE);
		tv52.setVisibility(View.GONE);
		tv53.setVisibility(View.GONE);
		tv54.setVisibility(View.GONE);
		tv55.setVisibility(View.GONE);
		tv56.setVisibility(View.GONE);
		tv61.setVisibility(View.GONE);
		tv62.setVisibility(View.GONE);
		tv63.setVisibility(View.GONE);
		tv64.setVisibility(View.GONE);
		tv65.setVisibility(View.GONE);

		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv51.setOnClickListener(this);
		tv52.setOnClickListener(this);
		tv53.setOnClickListener(this);
		tv54.setOnClickListener(this);
		tv55.setOnClickListener(this);
		tv56.setOnClickListener(this);
		tv61.setOnClickListener(this);
		tv62.setOnClickListener(this);
		tv63.setOnClickListener(this);
		tv64.setOnClickListener(this);
		tv65.setOnClickListener(this);

		// The "shang" values mean collapsed and the "xia" values mean expanded; onClick compares
		// against these exact strings.
		flag5 = "shang5";
		flag6 = "shang6";

	}

	/**
	 * The switch handles the cart and overlay icons. For every other id it first clears all
	 * highlights, and the if-chain below then expands a group, applies a sort, or closes the
	 * overlay.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 右购物车
		case R.id.iv_right_zone:
			Intent intent = new Intent(mActivity, ShoppingCarActivity.class);
			startActivity(intent);
			break;
		// 左悬浮框
		case R.id.iv_left_zone:
			// The same toggle appears in each sort branch: a visible overlay is hidden and the
			// list re-enabled, otherwise the reverse.
			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			break;

		// Also runs for tv5, tv6 and rela_xiaohui, so opening a group or closing the overlay
		// removes the current highlight too.
		default:
			tv1.setBackgroundColor(Color.TRANSPARENT);
			tv2.setBackgroundColor(Color.TRANSPARENT);
			tv3.setBackgroundColor(Color.TRANSPARENT);
			tv4.setBackgroundColor(Color.TRANSPARENT);
			tv5.setBackgroundColor(Color.TRANSPARENT);
			tv6.setBackgroundColor(Color.TRANSPARENT);

			tv51.setBackgroundColor(Color.TRANSPARENT);
			tv52.setBackgroundColor(Color.TRANSPARENT);
			tv53.setBackgroundColor(Color.TRANSPARENT);
			tv54.setBackgroundColor(Color.TRANSPARENT);
			tv55.setBackgroundColor(Color.TRANSPARENT);
			tv56.setBackgroundColor(Color.TRANSPARENT);
			tv61.setBackgroundColor(Color.TRANSPARENT);
			tv62.setBackgroundColor(Color.TRANSPARENT);
			tv63.setBackgroundColor(Color.TRANSPARENT);
			tv64.setBackgroundColor(Color.TRANSPARENT);
			tv65.setBackgroundColor(Color.TRANSPARENT);
			break;
		}

		if (R.id.tv5 == v.getId()) {
			// tv5

			if ("shang5".equals(flag5)) {
				// Opening group 5 always closes group 6 and resets its flag, so at most one group
				// is open.
				tv51.setVisibility(View.VISIBLE);
				tv52.setVisibility(View.VISIBLE);
				tv53.setVisibility(View.VISIBLE);
				tv54.setVisibility(View.VISIBLE);
				tv55.setVisibility(View.VISIBLE);
				tv56.setVisibility(View.VISIBLE);

				tv61.setVisibility(View.GONE);
				tv62.setVisibility(View.GONE);
				tv63.setVisibility(View.GONE);
				tv64.setVisibility(View.GONE);
				tv65.setVisibility(View.GONE);

				// Keeps the flags consistent with visibility; a stale flag would make the next tap
				// on the other heading collapse instead of expand.
				flag5 = "xia5";
				flag6 = "shang6";

				tv5.setImageResource(R.drawable.jifenqujianxia);
				tv6.setImageResource(R.drawable.huiyuanzhuanxiangshang);
			} else {
				tv51.setVisibility(View.GONE);
				tv52.setVisibility(View.GONE);
				tv53.setVisibility(View.GONE);
				tv54.setVisibility(View.GONE);
				tv55.setVisibility(View.GONE);
				tv56.setVisibility(View.GONE);

				tv61.setVisibility(View.GONE);
				tv62.setVisibility(View.GONE);
				tv63.setVisibility(View.GONE);
				tv64.setVisibility(View.GONE);
				tv65.setVisibility(View.GONE);

				flag5 = "shang5";
				tv5.setImageResource(R.drawable.jifenqujianshang);
				tv6.setImageResource(R.drawable.huiyuanzhuanxiangshang);
			}
		} else if (R.id.tv6 == v.getId()) {
			// tv6
			if ("shang6".equals(flag6)) {
				// Mirror of the tv5 branch: opening group 6 hides group 5 and resets flag5.
				tv61.setVisibility(View.VISIBLE);
				tv62.setVisibility(View.VISIBLE);
				tv63.setVisibility(View.VISIBLE);
				tv64.setVisibility(View.VISIBLE);
				tv65.setVisibility(View.VISIBLE);

				tv51.setVisibility(View.GONE);
				tv52.setVisibility(View.GONE);
				tv53.setVisibility(View.GONE);
				tv54.setVisibility(View.GONE);
				tv55.setVisibility(View.GONE);
				tv56.setVisibility(View.GONE);

				flag6 = "xia6";
				flag5 = "shang5";
				tv6.setImageResource(R.drawable.huiyuanzhuanxiangxia);
				tv5.setImageResource(R.drawable.jifenqujianshang);
			} else {
				tv61.setVisibility(View.GONE);
				tv62.setVisibility(View.GONE);
				tv63.setVisibility(View.GONE);
				tv64.setVisibility(View.GONE);
				tv65.setVisibility(View.GONE);

				tv51.setVisibility(View.GONE);
				tv52.setVisibility(View.GONE);
				tv53.setVisibility(View.GONE);
				tv54.setVisibility(View.GONE);
				tv55.setVisibility(View.GONE);
				tv56.setVisibility(View.GONE);

				flag6 = "shang6";
				tv6.setImageResource(R.drawable.huiyuanzhuanxiangshang);
				tv5.setImageResource(R.drawable.jifenqujianshang);
			}
		}
		else if (R.id.tv1 == v.getId()) {
			// Each sort choice sets its code, re-enables the progress dialog, toggles the overlay,
			// reloads from offset 0 and highlights itself.
			sort = "N";
			isShowProgress = false;

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			// Reloads with the new sort from offset 0; the old items are cleared first, so results
			// from different sorts never mix.
			setPullState(false);
			// Highlight goes on after the default branch cleared every background; setting it
			// earlier would be overwritten.
			tv1.setBackgroundColor(Color.rgb(255, 162, 0));

		}
		else if (R.id.tv2 == v.getId()) {
			sort = "H";
			isShowProgress = false;

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			setPullState(false);
			tv2.setBackgroundColor(Color.rgb(255, 162, 0));

		}
		else if (R.id.tv3 == v.getId()) {
			sort = "S";
			isShowProgress = false;

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			setPullState(false);
			tv3.setBackgroundColor(Color.rgb(255, 162, 0));

		}
		else if (R.id.tv4 == v.getId()) {
			sort = "C";
			isShowProgress = false;

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			setPullState(false);
			tv4.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv51 == v.getId()) {
			// P1
			sort = "P1";
			isShowProgress = false;

			// In these branches the reload starts before the overlay toggles; the request already
			// has its parameters, so the order does not change what is fetched.
			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv51.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv52 == v.getId()) {
			// P2
			sort = "P2";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv52.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv53 == v.getId()) {
			// P3
			sort = "P3";
			isShowProgress = false;
			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv53.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv54 == v.getId()) {
			// P4
			sort = "P4";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv54.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv55 == v.getId()) {
			// P5
			sort = "P5";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv55.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv56 == v.getId()) {
			// P6
			sort = "P6";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv56.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv61 == v.getId()) {
			// The tv61–tv65 group sends codes L1–L5 through the same reload path as the P codes.
			sort = "L1";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv61.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv62 == v.getId()) {
			sort = "L2";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv62.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv63 == v.getId()) {
			sort = "L3";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv63.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv64 == v.getId()) {
			sort = "L4";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv64.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.tv65 == v.getId()) {
			sort = "L5";
			isShowProgress = false;

			setPullState(false);

			if (isHui) {
				rela_hui.setVisibility(View.GONE);
				isHui = false;
				xListView.setEnabled(true);
			} else if (!isHui) {
				rela_hui.setVisibility(View.VISIBLE);
				isHui = true;
				xListView.setEnabled(false);
			}

			tv65.setBackgroundColor(Color.rgb(255, 162, 0));

		} else if (R.id.rela_xiaohui == v.getId()) {
			// Hides the overlay no matter what state it is in, unlike the toggling branches above.
			rela_hui.setVisibility(View.GONE);
			isHui = false;
			xListView.setEnabled(true);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 检查当前网络是否可用
		if (!Utils.checkNetworkConnection(getActivity())) {
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The position is one past the prize_info index (row 1 maps to item 0), so each tapped
			// row opens its own item; the chosen object goes to the detail screen under
			// "prizeinfo".
			PrizeInfoObj obj = prize_info.get(position - 1);

			Intent intent = new Intent(mActivity, ZoneDetailNetActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("prizeinfo", obj);
			intent.putExtras(mBundle);
			startActivity(intent);
		}

	}

}
