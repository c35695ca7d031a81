/*
 * init wires the views and loads the first page through setPullState(false). setPullState computes
 * the offset and calls YiDianTongPingLun, whose callback passes rows to setData, which rebuilds
 * the adapter and registers the pull listeners that call setPullState again. start (pages taken)
 * and pageindex (row offset) are shared by these methods, and start is rolled back when a load
 * fails. SendPingLun posts the box text and, on any result but "10", reloads from offset 0. While
 * the box has focus its hint is kept in its tag.
 */
package com.norvarex.integral.view.shoppingcar;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.SendPingLunReq;
import com.norvarex.integral.model.bean.request.YiDianTongPingLunReq;
import com.norvarex.integral.model.bean.response.SendPingLunResp;
import com.norvarex.integral.model.bean.response.YiDianTongPingLunResp;
import com.norvarex.integral.model.bean.response.object.CommentsObj;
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
 * Paged comment list for the item whose id is in NorvaRexApplication.yidiantongid, with a box to
 * post a new comment.
 */
public class YiDianTongPingLunActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private TextView left, title;
	private XListView xListView;
	/**
	 * Minimum page length that keeps load-more enabled; a shorter page, such as 3 rows, is taken
	 * as the last.
	 */
	private static final int INDEX = 4;
	/**
	 * Number of load-more pages taken so far; reset to 0 on refresh.
	 */
	private int start = 0;
	/**
	 * Row offset sent as req.start, always start * STEP on load-more: 0, 8, 16 and so on.
	 */
	private int pageindex = 0;
	/**
	 * Rows asked per page; equal to STEP, so consecutive offsets neither overlap nor skip rows.
	 */
	private int pagesize = 8;
	private static final int STEP = 8;
	private List<CommentsObj> pinglun_list = new ArrayList<CommentsObj>();
	private int sort = 0;
	private boolean isShowProgress = false;
	private EditText et_yidiantongpinglun;
	private TextView tv_yidiantongpinglun_send;
	private ImageView iv_nothing_yidiantongpinglun;
	private TextView right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yidiantongpinglun);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PingLun");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PingLun");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化
	 */
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("评论");
		xListView = (XListView) findViewById(R.id.lv_yidiantongpinglun);
		et_yidiantongpinglun = (EditText) findViewById(R.id.et_yidiantongpinglun);
		et_yidiantongpinglun.setOnFocusChangeListener(this);
		tv_yidiantongpinglun_send = (TextView) findViewById(R.id.tv_yidiantongpinglun_send);
		tv_yidiantongpinglun_send.setOnClickListener(this);
		iv_nothing_yidiantongpinglun = (ImageView) findViewById(R.id.iv_nothing_yidiantongpinglun);
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_yidiantongpinglun_send == id) {
			// Empty or whitespace-only input sends nothing and keeps the box as it is.
			if ("".equals(et_yidiantongpinglun.getText()) || "".equals(et_yidiantongpinglun.getText().toString().trim())) {

			} else {
				// SendPingLun reads the box text synchronously, so it must run before the box is
				// cleared below. The list reloads once the comment is stored.
				SendPingLun();
				et_yidiantongpinglun.setText("");
				et_yidiantongpinglun.setHint("有话说两句");
			}
		}
	}

	/**
	 * 一点通评论
	 */
	public void YiDianTongPingLun(final int pageIndex, final int pageSize) {
		// pageIndex is a row offset sent as start, and pageSize the row count sent as len.
		showProgressDialog();
		YiDianTongPingLunReq req = new YiDianTongPingLunReq();
		req.code = "7006";
		req.id_user = Utils.getUserId();
		req.start = String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		req.id_whiff = NorvaRexApplication.yidiantongid;
		NorvaRexApiProvider.YiDianTongPingLun(req, new BaseCallback<YiDianTongPingLunResp>(YiDianTongPingLunResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, YiDianTongPingLunResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("yidiantongpinglun res: " + t.res);
					if ("0".equals(t.res)) {
						// The results are appended to pinglun_list, which setPullState(false)
						// replaces on refresh.
						setData(t.comments);
					} else {
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
						// Undoes the start++ of a failed load-more so the next pull asks for the
						// same offset; after a refresh start is 0 and stays 0.
						if (start > 0) {
							start--;
						}
					}
					// Paging indicators are stopped when a response body arrived, and on failure.
					onLoadStop();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
				// Same rollback for a request that did not complete.
				if (start > 0) {
					start--;
				}
				onLoadStop();
			}
		});
	}

	/**
	 * 绑定数据
	 */
	private void setData(List<CommentsObj> list) {
		if (list != null) {
			// Rows are appended, so a load-more page follows the earlier ones; a null list adds
			// nothing but the view is still rebuilt.
			pinglun_list.addAll(list);
		}
		if (pinglun_list.size() == 0) {
			iv_nothing_yidiantongpinglun.setVisibility(View.VISIBLE);
			iv_nothing_yidiantongpinglun.setBackgroundResource(R.drawable.nodata);
		} else {
			iv_nothing_yidiantongpinglun.setVisibility(View.GONE);
		}
		// A new adapter over the whole list is built on each response; setSelection below then
		// moves to row pageindex, the first row of the newest page.
		YiDianTongPingLunAdapter adapter = new YiDianTongPingLunAdapter(YiDianTongPingLunActivity.this, pinglun_list);
		xListView.setAdapter(adapter);
		// Example: a page of 8 or of 4 rows keeps load-more on; 3 rows or a null list turns it
		// off.
		xListView.setPullLoadEnable(list != null && list.size() >= INDEX); // 返回4条或4条以上则允许加载更多
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Without a connection the gesture is cancelled and no request is made, so start
				// and the list stay as they were.
				if (!Utils.checkNetworkConnection(YiDianTongPingLunActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(YiDianTongPingLunActivity.this)) {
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
	 * 设置刷新状态
	 */
	private void setPullState(boolean isUp) {
		if (isUp) {
			isShowProgress = true;
			// Example: the first load-more makes start 1 and pageindex 8, asking for rows 8 to 15;
			// the second asks from 16.
			start++;
			pageindex = start * STEP;
		} else {
			// A refresh restarts at offset 0 with a new list, so setData does not duplicate
			// rows; the shown adapter keeps the old rows until the answer.
			start = 0;
			pageindex = 0;
			if (pinglun_list != null) {
				pinglun_list = new ArrayList<CommentsObj>();
			}
		}
		YiDianTongPingLun(pageindex, pagesize);
	}

	/**
	 * 停止刷新
	 */
	private void onLoadStop() {
		// Stops both indicators whichever gesture started the load, and stamps the refresh time.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The hint is moved into the tag on focus gain and restored from it on loss, so the box
		// looks empty while typing; the loss branch needs a gain to have set the tag first.
		EditText _v = (EditText) v;
		if (!hasFocus) {
			_v.setHint(_v.getTag().toString());
		} else {
			String hint = (_v.getHint()).toString();
			_v.setTag(hint);
			_v.setCursorVisible(true);
			_v.setHint("");
		}
	}

	/**
	 * 评论提交
	 * **/
	public void SendPingLun() {
		SendPingLunReq req = new SendPingLunReq();
		req.code = "7007";
		req.id_user = Utils.getUserId();
		req.id_whiff = NorvaRexApplication.yidiantongid;
		req.content = et_yidiantongpinglun.getText().toString();
		NorvaRexApiProvider.SendPingLun(req, new BaseCallback<SendPingLunResp>(SendPingLunResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, SendPingLunResp t) {
				if (t != null) {
					LogUtil.E("sendpinglun res: " + t.res);
					// Result "10" logs the user out and closes the screen; any other reloads the list.
					if ("10".equals(t.res)) {
						Utils.Exit();
						finish();
						LogUtil.showShortToast(context, t.msg);
					} else {
						setPullState(false);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// Puts the sent text back into the box, which onClick cleared after sending, so
				// the user can send it again.
				et_yidiantongpinglun.setText(req.content);
				LogUtil.showShortToast(context, "评论失败，请稍后重试");
			}
		});
	}

}
