/*
 * Shows the user's shop applications as a paged list with pull-to-refresh and load-more, fetched
 * with request code "6004". setPullState either resets paging and clears shop_list or advances one
 * page, and then GetShop sends the request. Its callback passes the page to setData, which appends
 * it, rebuilds the adapter and re-registers the pull listeners, while onLoadStop ends the
 * indicators. Opening the screen clears three fix-shop fields in NorvaRexApplication, and tapping
 * a row copies that shop into the fixcopy fields. Back, by button or key, opens RepairShopActivity
 * and closes this screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetShopReq;
import com.norvarex.integral.model.bean.response.GetShopResp;
import com.norvarex.integral.model.bean.response.object.ShopInfoObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 报修列表
 *
 */
public class RepairShopListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Row offset added per load-more; since pagesize is also 5, consecutive pages neither overlap
	 * nor skip rows.
	 */
	private static final int STEP = 5;
	/**
	 * Minimum page size that keeps load-more enabled: a page of 5 enables it, while a page of 3
	 * turns it off.
	 */
	private static final int INDEX = 4;

	private TextView left, title, right;
	private XListView xListView;

	/**
	 * start counts load-more pages since the last refresh; pageindex is the row offset derived
	 * from it.
	 */
	private int start = 0;
	private int pageindex = 0;
	private int pagesize = 5;
	private boolean isShowProgress = false;
	private List<ShopInfoObj> shop_list = new ArrayList<ShopInfoObj>();
	private ImageView iv_nothing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairshoplist);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("申请记录");

		xListView = (XListView) findViewById(R.id.lv_repairlist_shop);
		xListView.setOnItemClickListener(this);
		iv_nothing = (ImageView) findViewById(R.id.iv_reparilist_nothing);
		
		NorvaRexApplication.fixshopname = "";
		NorvaRexApplication.fixshopaddr = "";
		NorvaRexApplication.fixquyu = "";

		// The first load behaves as a refresh: offset 0 and an empty list.
		setPullState(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			startActivity(new Intent(RepairShopListActivity.this,RepairShopActivity.class));
			finish();
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(RepairShopListActivity.this,
				RepairShopCopyActivity.class);


		// Rows are read at position - 1, so list position 1 maps to shop_list element 0.
		NorvaRexApplication.fixcopyidshop = shop_list.get(position - 1)
		.getId_shop();
		NorvaRexApplication.fixcopyquyuid = shop_list.get(position - 1)
		.getId_area();
		NorvaRexApplication.fixcopyaddr = shop_list.get(position - 1)
				.getAddr_shop();
		NorvaRexApplication.fixcopyimageshop = shop_list
				.get(position - 1).getImage();
		NorvaRexApplication.fixcopyquyu = shop_list.get(position - 1)
				.getTemp_area();
		NorvaRexApplication.fixcopyshopname = shop_list.get(position - 1)
				.getName_shop();
		// The fixcopy fields are set for every tapped row, but only a shop whose approval flag is
		// not "S" opens the copy screen; on "S" the tap leaves this screen open.
		if(!"S".equals(shop_list.get(position - 1).getFlag_approval())){
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 获取报修店铺列表
	 */
	public void GetShop(int pageIndex, int pageSize) {
		showProgressDialog();
		GetShopReq req = new GetShopReq();
		req.code = "6004";
		req.id_user = Utils.getUserId();
		// Offset and page size are sent as strings, e.g. start "5" and len "5" for the first
		// load-more.
		req.start = String.valueOf(pageIndex);
		req.len = String.valueOf(pageSize);
		NorvaRexApiProvider.getShop(req,
				new BaseCallback<GetShopResp>(GetShopResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetShopResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("getShop res: " + t.res);
							if ("0".equals(t.res)) {
								// An empty page sets the placeholder image here; setData then
								// decides its visibility from the whole accumulated list.
								if (t.shop_info == null || t.shop_info.size() == 0) {
									iv_nothing.setBackgroundResource(R.drawable.nothing);
								}
								setData(t.shop_info);								
							} else {
								// Result "10" calls Utils.Exit and closes this screen, and the
								// message is then toasted as for any other error code.
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
							// Refresh and load-more indicators are stopped when a response arrives,
							// and in onFailure when none does.
							onLoadStop();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,
							Throwable error) {
						stopProgressDialog();
						LogUtil.E("getShop onFailure ");
						// A failed load-more gives back the page it advanced to.
						if (pageIndex > 0) {
							// E.g. a failed load-more at start 2 (offset 10) sets start back to 1,
							// so the next load-more asks for offset 10 again.
							start--;
						}
						onLoadStop();
					}
				});
	}

	/**
	 * 数据填充
	 * 
	 * @param begin_list
	 */
	private void setData(List<ShopInfoObj> begin_list) {
		// A null page adds nothing but still rebuilds the adapter over the current list.
		if (begin_list != null) {
			shop_list.addAll(begin_list);
		} 
		if (shop_list.size() == 0) {
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nothing);
		} else {
			iv_nothing.setVisibility(View.GONE);
		}
		ShopListAdapter adapter = new ShopListAdapter(
				RepairShopListActivity.this, shop_list);
		xListView.setAdapter(adapter);
		// Load-more depends only on the size of the page just received, not on the total.
		xListView.setPullLoadEnable(begin_list != null && begin_list.size() >= INDEX ? true : false);
		// Scrolls to list position pageindex: 0 after a refresh, 5 after the first load-more.
		xListView.setSelection(pageindex);

		xListView.setPullRefreshEnable(true);
		// The listener is registered anew on every setData; without a network, each pull only
		// stops its own indicator and sends nothing.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// 判断是否有网络
				if (!Utils.checkNetworkConnection(context)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
							.show();
					xListView.stopRefresh();
				} else {
					setPullState(false);
				}
			}

			@Override
			public void onLoadMore() {
				// 判断是否有网络
				if (!Utils.checkNetworkConnection(context)) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
							.show();
					xListView.stopLoadMore();
				} else {
					setPullState(true);
				}
			}
		});
	}

	/**
	 * 根据是否上拉加载设置分页并请求数据
	 * 
	 * @param isUp
	 */
	private void setPullState(boolean isUp) {
		if (isUp) {
			isShowProgress = true;
			// Load-more: start 0 becomes 1 and pageindex 5; the next one gives start 2 and
			// pageindex 10.
			start += 1;
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			// Refresh discards the loaded rows so that the new page at offset 0 is not appended
			// after them.
			if (shop_list != null) {
				shop_list.clear();
			}
		}
		GetShop(pageindex, pagesize);
	}

	/**
	 * 停止刷新和加载
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does what the back button does; the method returns false for every key,
		// back included.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(RepairShopListActivity.this,RepairShopActivity.class));
			finish();
		}
		return false;
	}
}
