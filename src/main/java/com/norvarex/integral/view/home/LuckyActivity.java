/*
 * Lists prize wheels page by page and, for a tapped wheel, fetches its draw-page URL and shows it
 * in a WebView laid over the same screen. setPullState moves the start and pageindex counters, and
 * ChouJiang sends request code "70012". setData then appends the page to choujiang_list, rebuilds
 * the inner ChouJiangAdapter and re-arms the pull listeners. Tapping a row calls ChouJiangDetail
 * with code "70013"; on success the list is hidden and the WebView shown, and the back button
 * reverses that before it will close the screen. Reply code "10" logs out and finishes.
 */
package com.norvarex.integral.view.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ChouJiangReq;
import com.norvarex.integral.model.bean.request.LuckyDetailReq;
import com.norvarex.integral.model.bean.response.ChouJiangResp;
import com.norvarex.integral.model.bean.response.LuckyDetailResp;
import com.norvarex.integral.model.bean.response.object.WheelsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 幸运大抽奖: the wheels; a row opens its draw page in the WebView.
 */
public class LuckyActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Offset step per page; it matches pagesize, so a load-more asks for the rows right after
	 * those already held.
	 */
	private static final int STEP = 5;
	/**
	 * Minimum page length that keeps load-more enabled in setData.
	 */
	private static final int INDEX = 4;
	private TextView left,title;
	private XListView xListView;
	private ImageView iv_nothing_choujiang;
	/**
	 * setData never touches this view. ChouJiangDetail shows it and hides the list, and onClick
	 * reads its visibility to decide what back does.
	 */
	private WebView wv_luckydetail;
	private int start = 0, pageindex = 0, pagesize=5;
	private List<WheelsObj> choujiang_list = new ArrayList<WheelsObj>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky);
		init();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Lucky"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Lucky");
		MobclickAgent.onPause(this);
	}
	private void init(){
		left=(TextView)findViewById(R.id.back);
		left.setOnClickListener(this);
		title=(TextView)findViewById(R.id.tv_title_name);
		title.setText("幸运大抽奖");
		xListView=(XListView)findViewById(R.id.lv_choujiang);
		xListView.setOnItemClickListener(this);
		iv_nothing_choujiang=(ImageView)findViewById(R.id.iv_nothing_choujiang);
		wv_luckydetail=(WebView)findViewById(R.id.wv_luckydetail);
		wv_luckydetail.getSettings().setDefaultTextEncodingName("utf-8");
		// JavaScript is enabled for whatever page the server's draw URL returns.
		wv_luckydetail.getSettings().setJavaScriptEnabled(true);
		// The first load uses offset 0 and an empty list.
		setPullState(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 抽奖页面打开时返回转盘列表
			if (wv_luckydetail.getVisibility() == View.VISIBLE) {
				wv_luckydetail.setVisibility(View.GONE);
				xListView.setVisibility(View.VISIBLE);
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}
	public void ChouJiang(int pageIndex,int pageSize){
		showProgressDialog();
		ChouJiangReq request = new ChouJiangReq();
		request.code="70012";
		request.start=String.valueOf(pageIndex);
		request.len=String.valueOf(pageSize);
		request.id_user=Utils.getUserId();
		NorvaRexApiProvider.ChouJiang(request,new BaseCallback<ChouJiangResp>(ChouJiangResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,ChouJiangResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("choujiang res: "+t.res);
							if ("0".equals(t.res)) {
								setData(t.wheels);
							} else{
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
							// Stops the pull indicators for both success and error codes, but only
							// when a reply object arrived.
							onLoadStop();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,Throwable error) {
						stopProgressDialog();
					}
				});
	}

	private void setData(List<WheelsObj> list){
		if (list != null) {
			choujiang_list.addAll(list);
		}
		// Tests the accumulated list, so an empty later page keeps the earlier rows and hides the
		// placeholder.
		if (choujiang_list.size()==0) {
			iv_nothing_choujiang.setVisibility(View.VISIBLE);
			iv_nothing_choujiang.setBackgroundResource(R.drawable.nodata);
		}else {
			iv_nothing_choujiang.setVisibility(View.GONE);
		}
		ChouJiangAdapter adapter=new ChouJiangAdapter(this, choujiang_list);
		xListView.setAdapter(adapter);
		// Load-more is kept only when this page had at least INDEX = 4 wheels: 5 keeps it, while 3
		// or a null page turns it off.
		xListView.setPullLoadEnable(list != null && list.size() >= INDEX ? true: false);// 加载更多
		// Scrolls to the offset of the page just loaded, e.g. 5 after the first load-more, or 0
		// after a refresh.
		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (!Utils.checkNetworkConnection(LuckyActivity.this)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}
			@Override
			public void onLoadMore() {
				if (!Utils.checkNetworkConnection(LuckyActivity.this)) {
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
	 * Load-more example: start goes from 0 to 1, pageindex becomes 5, and the request asks for len
	 * 5 from offset 5. A refresh sets both to 0 and clears the list first, so the reply replaces
	 * the old rows.
	 */
	private void setPullState(boolean isUp) {
		if (isUp) {
			start++;
			pageindex = start * STEP;
		} else {
			pageindex = start = 0;
			if (choujiang_list != null) {
				choujiang_list.clear();
			}
		}
		ChouJiang(pageindex,pagesize);
	}

	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by one against choujiang_list, so position 1 is the first wheel.
		ChouJiangDetail(choujiang_list.get(position-1).getId_wheel());
	}

	/**
	 * 抽奖页面
	 */
	public void ChouJiangDetail(String id_wheel){
		// No pull indicator is involved in this request, so the callbacks only stop the dialog.
		showProgressDialog();
		LuckyDetailReq request = new LuckyDetailReq();
		request.code="70013";
		request.id_wheel=id_wheel;
		request.id_user=Utils.getUserId();
		NorvaRexApiProvider.ChouJiangDetail(request,new BaseCallback<LuckyDetailResp>(LuckyDetailResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,LuckyDetailResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("luckydetail res: "+t.res);
							if ("0".equals(t.res)) {
								// The list is hidden before the WebView is shown and loaded, which
								// is the state onClick's back branch checks for.
								xListView.setVisibility(View.GONE);
								wv_luckydetail.setVisibility(View.VISIBLE);
								wv_luckydetail.loadUrl(t.url);
							} else{
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,Throwable error) {
						stopProgressDialog();
					}
				});
	}

	/**
	 * Inner adapter with no view holder: every bind looks up its four views again inside the
	 * possibly recycled row.
	 */
	class ChouJiangAdapter extends BaseAdapter {
		private Context mContext;
		private List<WheelsObj> list;

		public ChouJiangAdapter(Context context, List<WheelsObj> list) {
			mContext = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null && !list.isEmpty() ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choujiang, null);
			}
			// The content joins description and prize on two lines; for example, description "A"
			// and awards "B" give "A", a line break, then "奖品：B".
			WheelsObj wheel = list.get(position);
			((TextView) convertView.findViewById(R.id.tv_choujiang_name)).setText(wheel.getName_wheel());
			((TextView) convertView.findViewById(R.id.tv_choujiang_time)).setText(wheel.getTime_pub());
			((TextView) convertView.findViewById(R.id.tv_choujiang_content)).setText(wheel.getDescription_wheel() + "\n奖品：" + wheel.getAwards_wheel());
			// Every row requests qian_zhui plus its thumbnail path; there is no placeholder branch
			// for an empty path here.
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download((ImageView) convertView.findViewById(R.id.iv_choujiang_image), NorvaRexApplication.qian_zhui + wheel.getThumbnail_wheel());
			return convertView;
		}
	}
}
