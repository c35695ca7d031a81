/*
 * Shows the repair shops for the county passed in the launching intent and saves the one the user
 * taps as theirs. init reads id_county and name_county from the intent extras, shows the county
 * name and calls GetShop, which fetches the shops for that area and binds a new FirstShopAdapter
 * built from the response. A tapped row's shop id goes to SaveInfo. On a "0" result SaveInfo
 * returns to ModifyMeActivity and finishes this screen. shop_list is shared between the GetShop
 * callback and onItemClick, so row positions index the list from the last successful response.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetFixShopInfoReq;
import com.norvarex.integral.model.bean.request.SaveInfoReq;
import com.norvarex.integral.model.bean.response.GetFixShopInfoResp;
import com.norvarex.integral.model.bean.response.SaveInfoResp;
import com.norvarex.integral.model.bean.response.object.FixShopObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.guide.FirstShopAdapter;

import java.util.List;

import org.apache.http.Header;

public class ModifyMeShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView left, title;
	private TextView tv_modifyshop8;
	private TextView tv_modifymeshop_3;
	
	private ListView lv_firstshop;
	private FirstShopAdapter adapter;
	/**
	 * Stays null until a GetShop response with res "0" arrives; the callback replaces it with that
	 * response's shops.
	 */
	private List<FixShopObj> shop_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymeshop);
		init();
	}
	
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("维修店");
		
		tv_modifyshop8 = (TextView) findViewById(R.id.tv_modifyshop8);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras holding id_county and name_county, because
		// getExtras returns null when there are none.
		String id_county = bundle.getString("id_county");
		String name_county = bundle.getString("name_county");
		
		lv_firstshop = (ListView) findViewById(R.id.lv_modifymeshop);
		// At this point shop_list is still null, so this first adapter gets no data; GetShop later
		// binds a fresh adapter rather than updating this one.
		adapter = new FirstShopAdapter(ModifyMeShopActivity.this, shop_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);
		
		tv_modifyshop8.setText(name_county);
		
		tv_modifymeshop_3 = (TextView) findViewById(R.id.tv_modifymeshop_3);
		tv_modifymeshop_3.setOnClickListener(this);
		
		GetShop(id_county);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if(R.id.tv_modifymeshop_3 == id) {
			// This screen finishes after launching RepairShopActivity, so Back from there does not
			// come back here.
			startActivity(new Intent(ModifyMeShopActivity.this, RepairShopActivity.class));
			finish();
		}
	}

	
	// 获得商店列表
	public void GetShop(String id_area) {
		// Both the success and failure callbacks dismiss this dialog.
		showProgressDialog();
		GetFixShopInfoReq req = new GetFixShopInfoReq();
		req.code = "5003";
		req.id_area = id_area;
		
		NorvaRexApiProvider.GetFixShopInfo(req, new BaseCallback<GetFixShopInfoResp>(GetFixShopInfoResp.class) {
			
			@Override
			public void onSuccessful(int statusCode, Header[] headers, GetFixShopInfoResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("getshop res: " + t.res);
					// A res of "0" swaps in the new list and adapter. A res of "10" calls
					// Utils.Exit and finishes, then still shows t.msg. Any other value only shows
					// t.msg.
					if ("0".equals(t.res)) {
						shop_list = t.shops;
						adapter = new FirstShopAdapter(ModifyMeShopActivity.this, shop_list);
						lv_firstshop.setAdapter(adapter);
					} else {
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// A failed request only closes the dialog, and the list keeps whatever it showed
				// before.
				stopProgressDialog();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Utils.NoNet(ModifyMeShopActivity.this);
		// position indexes shop_list directly, which lines up because the bound adapter was built
		// from this same list.
		SaveInfo(shop_list.get(position).getId_shop());
	}
	
	public void SaveInfo(String id_shop) {
		Utils.NoNet(ModifyMeShopActivity.this);
		showProgressDialog();
		SaveInfoReq req = new SaveInfoReq();
		req.code = "3003";
		// The request links the current user id from Utils.getUserId to the chosen shop id.
		req.id_user = Utils.getUserId();
		req.id_shop = id_shop;
		
		NorvaRexApiProvider.SaveInfo(req, new BaseCallback<SaveInfoResp> (SaveInfoResp.class) {
			
			@Override
			public void onSuccessful(int statusCode, Header[] headers, SaveInfoResp t) {
				stopProgressDialog();
				if(t != null) {
					if("0".equals(t.res)) {
						Intent intent = new Intent(ModifyMeShopActivity.this, ModifyMeActivity.class);
						// With CLEAR_TOP, any activities above an existing ModifyMeActivity in the
						// task are cleared instead of a new copy being stacked on top of them.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					} else if ("10".equals(t.res)) {
						Utils.Exit();
						finish();
					}
					// This toast runs for every non-null response, including a "0" success and the
					// "10" exit case.
					LogUtil.showShortToast(context, t.msg);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				stopProgressDialog();
			}
		});
	}
}
