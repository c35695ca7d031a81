/*
 * Shows the user's personal notices in a pull-to-refresh list and loads them from the server five
 * at a time. setPullState picks the page: it resets to zero on refresh and on every onStart, and
 * moves forward one page on load-more. getMessage then sends request code 4002 for that page, and
 * its callback passes the result to setMessageData, which appends to the shared notices list and
 * rebuilds the adapter and list listener. Tapping a row sends a mark-read request for that notice
 * and opens MessageDetailActivity, while the edit icon sends the same request with type "1" and
 * the user id; every non-null mark-read reply reloads the first page.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.IsReadReq;
import com.norvarex.integral.model.bean.request.MessageReq;
import com.norvarex.integral.model.bean.response.IsReadResp;
import com.norvarex.integral.model.bean.response.MessageResp;
import com.norvarex.integral.model.bean.response.object.PersonalNotice;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.adapter.MessageAdapter;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 个人消息
 * 
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView tvBack;
	private TextView tvTitle;
	private ImageView tv_right;

	private XListView xListView;
	/**
	 * Load-more page counter, where 0 is the first page; pageindex is kept at STEP times this
	 * value, so start 2 requests offset 10.
	 */
	private int start = 0;
	private static final int INDEX = 4;
	private static final int STEP = 5;
	private int pageindex = 0;
	private int pagesize = 5;
	private int sort = 0;
	private ImageView iv_nothing;
	private LinearLayout llMessage;
	/**
	 * Nothing ever sets this back to false, so only the first fetch shows a progress dialog, and
	 * setPullState(true) sets it before fetching so load-more shows none either.
	 */
	private boolean isShowProgress = false;

	/**
	 * Backing list for the adapter: refresh clears it, each successful page appends to it, and row
	 * clicks index into it.
	 */
	public List<PersonalNotice> notices = new ArrayList<PersonalNotice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads from the first page each time the screen becomes visible, not only when it is
		// created.
		setPullState(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Msg");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Msg");
		MobclickAgent.onPause(this);
	}

	private void init() {
		tvBack = (TextView) this.findViewById(R.id.back);
		tvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("我的消息");// 设置标题文字
		tv_right = (ImageView) this.findViewById(R.id.tv_edit);
		tv_right.setOnClickListener(this);

		xListView = (XListView) findViewById(R.id.xlv_messages);
		xListView.setOnItemClickListener(this);
		iv_nothing = (ImageView) this.findViewById(R.id.iv_nothing);
		llMessage = (LinearLayout) findViewById(R.id.ll_message);

	}

	/**
	 * 消息
	 */
	private void getMessage(int pageIndex, int pageSize, int type) {
		// Offline, no request is sent, so start and pageindex keep whatever setPullState just set
		// and onLoadStop is not called here.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		} else {
			MessageReq req = new MessageReq();
			// Type is always 1 as passed by setPullState; start is an item offset and len the page
			// size, both sent as strings.
			req.code = "4002";
			req.id_user = Utils.getUserId();
			req.start = String.valueOf(pageIndex);
			req.len = String.valueOf(pageSize);
			req.type = String.valueOf(type);
			if (!isShowProgress) {
				isShowProgress = true;
				showProgressDialog();
			}

			NorvaRexApiProvider.getMessage(req,
					new BaseCallback<MessageResp>(MessageResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, MessageResp response) {
							MessageActivity.this.stopProgressDialog();
							// Only res "0" counts as success; any other non-null reply shows its
							// msg, and "10" first logs out through Utils.Exit and closes the
							// screen. A null reply only stops the list animations.
							if (response != null
									&& "0".equals(response.res)) {
								// 第一页的回复替换整个列表, 两次刷新同时进行时不会重复
								if (pageIndex == 0) {
									notices.clear();
								}
								MessageActivity.this.setMessageData(response.personal_notices);
							} else if (response != null) {
								if ("10".equals(response.res)) {
									Utils.Exit();
									MessageActivity.this.finish();
								}
								LogUtil.showShortToast(context,
										response.msg);
							}
							onLoadStop();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							MessageActivity.this.stopProgressDialog();
							onLoadStop();
							// 加载更多失败: 页数退回, 下次仍加载这一页
							if (start > 0) {
								// Example: a failed load at start 2 (offset 10) drops back to
								// start 1 (offset 5), so the next pull asks for offset 10 again; a
								// failed first-page load leaves start at 0.
								start--;
								pageindex = STEP * start;
							}
						}
					});

		}

	}

	/**
	 * 根据XlistView下拉上拉状态而 - 各自获取数据
	 */
	private void setPullState(boolean isUp) {
		// Load-more advances one page: from start 1 (offset 5) it moves to start 2 and asks for
		// offset 10 with len 5.
		if (isUp) {
			isShowProgress=true;
			start++;
			pageindex = STEP * start;
		} else {
			// Refresh resets paging to the first page and drops the loaded notices before asking
			// again.
			start = 0;
			pageindex = 0;
			if (null != notices) {
				notices.clear();
			}
		}
		getMessage(pageindex, pagesize, 1);
	}

	/**
	 * 设置数据给listview
	 * 
	 * @param noticesList
	 */
	private void setMessageData(List<PersonalNotice> noticesList) {
		if (noticesList != null) {
			notices.addAll(noticesList);
		}
		// The empty-state image appears only when the whole list is empty, not when a later page
		// comes back with nothing.
		if (notices.size() == 0) {
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nothing);
		} else {
			iv_nothing.setVisibility(View.GONE);
		}
		// Each successful load stores 0 under "num" through the application's shared preferences
		// editor.
		NorvaRexApplication.editor.putInt("num", 0);
		NorvaRexApplication.editor.commit();
		// A new adapter over the same notices list is set on every load, which moves the list back
		// to its top, so setSelection below puts the scroll position back.
		MessageAdapter adapter = new MessageAdapter(MessageActivity.this,
				notices);
		xListView.setAdapter(adapter);
		// Load-more is offered once at least STEP - 1 = 4 notices are held: with 3 notices it is
		// off, with 4 or more it is on.
		xListView.setPullLoadEnable(notices.size() >= STEP - 1 ? true : false);

		// Scrolls to the row at the current offset, e.g. row 10 after fetching start 2, so the
		// view lands near the page just appended.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 下拉刷新
				if (!Utils.checkNetworkConnection(MessageActivity.this)) {
					MessageActivity.this.stopProgressDialog();
					xListView.stopRefresh();
					Toast.makeText(context, "当前无网络，请检查重试",
							Toast.LENGTH_SHORT).show();
				} else {

					setPullState(false);
				}

			}

			@Override
			public void onLoadMore() {
				// 上拉加载更多
				if (!Utils.checkNetworkConnection(MessageActivity.this)) {
					MessageActivity.this.stopProgressDialog();
					xListView.stopLoadMore();
					Toast.makeText(context, "当前无网络，请检查重试",
							Toast.LENGTH_SHORT).show();
				} else {
					setPullState(true);
				}

			}
		});

	}

	/**
	 * 停止加载
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			goToHome();

		} else if (R.id.tv_edit == id) {
			String id_user = Utils.getUserId();
			// Type "1" carries the user id and an empty notice id, while the row click below uses
			// type "0" with the notice id and an empty user id.
			this.IsRead("1", "", id_user);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(MessageActivity.this,
				MessageDetailActivity.class);

		// List positions run one ahead of notices, so position 1 maps to notices.get(0).
		intent.putExtra("id_notice", notices.get(position - 1).getId_notice());
		intent.putExtra("content", notices.get(position - 1).getContent());
		intent.putExtra("name_notice", notices.get(position - 1)
				.getName_notice());
		intent.putExtra("time_pub", notices.get(position - 1).getTime_pub());
		// The mark-read request goes out before the detail screen starts, and its reply arrives
		// later and reloads the first page.
		this.IsRead("0", notices.get(position - 1).getId_notice(), "");
		startActivity(intent);
	}

	public void IsRead(String type, String id_notice, String id_user) {
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		} else {
			this.showProgressDialog();
			IsReadReq req = new IsReadReq();
			req.code = "4007";
			req.type = type;
			req.id_notice = id_notice;
			req.id_user = id_user;
			NorvaRexApiProvider.isRead(req,
					new BaseCallback<IsReadResp>(IsReadResp.class) {
						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, IsReadResp response) {
							MessageActivity.this.stopProgressDialog();
							if (response != null) {
								LogUtil.E("isread res: " + response.res);
								// Any non-null reply reloads the first page, whatever its res
								// value.
								setPullState(false);
								if ("10".equals(response.res)) {
									Utils.Exit();
									MessageActivity.this.finish();
									LogUtil.showShortToast(context,
											response.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							MessageActivity.this.stopProgressDialog();
						}
					});
		}
	}

	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 1);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same path as the title bar back button and returns to
		// MainActivity rather than to the previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goToHome();
		}
		return false;
	}
}
