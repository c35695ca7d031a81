/*
 * Lists the user's prizes in a paged XListView and, on a tap, opens either the exchange history or
 * a payment screen for that prize. Paging follows the friend list's pattern. setPullState sets the
 * offset, and JiangPin requests a slice with code "70014". setData then appends resp.wheel_wins
 * and rebuilds the adapter. Before the payment screen opens, the tap handler also stores a
 * SharedPreferences flag.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.JiangPinReq;
import com.norvarex.integral.model.bean.response.JiangPinResp;
import com.norvarex.integral.model.bean.response.object.JiangPinObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.shoppingcar.PaymentCopyActivity;
import com.norvarex.integral.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class JiangPinActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView left, right;
	private TextView title;
	private XListView xListView;
	private static final int INDEX = 4;
	private static final int STEP = 5;
	/**
	 * start counts load-mores since the last reset, and pageindex is the item offset start * STEP
	 * that is sent as req.start.
	 */
	private int start = 0;
	private int pageindex = 0;
	private int pagesize = STEP;
	private int sort = 0;
	private ImageView iv_nothing;
	private boolean isShowProgress = false;
	private List<JiangPinObj> jiangpin_list = new ArrayList<JiangPinObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiangpin);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的奖品");
		xListView = (XListView) findViewById(R.id.lv_jiangpin);
		xListView.setOnItemClickListener(this);
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing_jiangpin);
		// The first page is fetched straight from init, with no network check before the request,
		// unlike the pull callbacks.
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}
	}

	public void JiangPin(int pageIndex, int pageSize) {
		showProgressDialog();
		JiangPinReq req = new JiangPinReq();
		req.code = "70014";
		// req.start holds the item offset: the third page sends "10" with len "5".
		req.start = String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.JiangPin(req,
				new BaseCallback<JiangPinResp>(JiangPinResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							JiangPinResp resp) {
						stopProgressDialog();
						if (resp != null) {
							LogUtil.E("jiangpin res: " + resp.res);
							if ("0".equals(resp.res)) {
								// Prizes come from resp.wheel_wins; a null list still updates the
								// empty image and turns off load-more in setData.
								setData(resp.wheel_wins);
							} else {
								// For res "10" Utils.Exit is called and the screen finishes before
								// the toast below is shown; other non-zero codes only show the
								// toast.
								if ("10".equals(resp.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context,
										resp.msg);
							}
							// Both outcomes of a non-null reply stop the pull indicators; a null
							// reply leaves them running.
							onLoadStop();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						// A failed load-more gives back the page it advanced to.
						if (pageIndex > 0) {
							// Only start moves back; pageindex keeps the failed offset until the
							// next setPullState recomputes it. Example: a load at start 1 and
							// offset 5 fails, start becomes 0, and the next load-more sets start 1
							// and offset 5 again. The test uses the request's own offset, so a
							// failed first page at offset 0 leaves start unchanged.
							start--;
						}
						onLoadStop();
					}
				});
	}

	/**
	 * Appends the new page to jiangpin_list and rebuilds the adapter over the whole list. An empty
	 * total shows the nodata image.
	 */
	private void setData(List<JiangPinObj> list) {
		if (list != null) {
			jiangpin_list.addAll(list);
		}
		if (jiangpin_list.size() == 0) {
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing.setVisibility(View.GONE);
		}
		JiangPinAdapter adapter = new JiangPinAdapter(this, jiangpin_list);
		xListView.setAdapter(adapter);
		// With STEP 5 and INDEX 4 the threshold is 4: a full page of 5 keeps load-more on, while a
		// shorter page or a null list ends paging.
		xListView.setPullLoadEnable(list != null
				&& list.size() >= (STEP != INDEX ? STEP - 1 : INDEX));
		// Scrolls the rebuilt list to position pageindex, e.g. 5 after the second page, rather
		// than leaving it at the top.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (!Utils.checkNetworkConnection(JiangPinActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试",
							Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					// A refresh resets to the first page and clears the list; without a network
					// the indicator is stopped and a toast is shown instead.
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(JiangPinActivity.this)) {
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
			start++;
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			// Clearing before the request means that after a reset, setData's addAll starts from
			// an empty list.
			if (jiangpin_list != null) {
				jiangpin_list.clear();
			}
		}
		JiangPin(pageindex, pagesize);
	}

	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// the list's header row takes position 0
		if ("Y".equals(jiangpin_list.get(position - 1).getFlag_exchange())) {
			startActivity(new Intent(JiangPinActivity.this,
					ExchangeHistoryActivity.class));
		} else {
			Intent intent = new Intent(this, PaymentCopyActivity.class);
			// The prize ids go to the next screen through static fields on NorvaRexApplication
			// rather than intent extras, so they must be set before startActivity.
			NorvaRexApplication.jiangpinid = jiangpin_list.get(position - 1).getId_prize();
			NorvaRexApplication.idwheelw = jiangpin_list.get(position - 1).getId_wheel_w();
			SharedPreferences.Editor editor = NorvaRexApplication.editor;
			// IsAddrToShop is set to false before the payment screen opens; commit writes
			// synchronously, so the value is stored before startActivity runs.
			editor.putBoolean("IsAddrToShop", false);
			editor.commit();
			startActivity(intent);
		}

	}

}
