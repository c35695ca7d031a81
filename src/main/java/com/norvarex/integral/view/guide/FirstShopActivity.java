/*
 * Ends the area selection flow: lists the shops for the county sent by FirstCountyActivity and
 * binds the one the user picks. init joins the province, city and county names into
 * NorvaRexApplication.weixiudianquyu, then GetShop fetches shops with request code "5003". A tap
 * saves the shop id and name both in application globals and in shared preferences, opens
 * FirstActivity and finishes this screen.
 */
package com.norvarex.integral.view.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetFixShopInfoReq;
import com.norvarex.integral.model.bean.response.GetFixShopInfoResp;
import com.norvarex.integral.model.bean.response.object.FixShopObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * .绑定维修店
 * 
 */

public class FirstShopActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left;
	private TextView right;
	private TextView title;
	private ListView lv_firstshop;
	/**
	 * Null until GetShop succeeds; onItemClick indexes into it.
	 */
	private List<FixShopObj> shop_list;
	private FirstShopAdapter adapter;
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstshop);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("选择维修店");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The county id sent by FirstCountyActivity; it is used as the area for the shop query.
		String id_area = bundle.getString("id_county");
		String name_city = bundle.getString("name_city");
		String name_province = bundle.getString("name_province");
		String name_county = bundle.getString("name_county");
		// Names joined with "-", e.g. "A", "B", "C" gives "A-B-C"; a missing name appears as the
		// text "null".
		NorvaRexApplication.weixiudianquyu=name_province+"-"+name_city+"-"+name_county;
		lv_firstshop = (ListView) findViewById(R.id.lv_firstshop);
		adapter = new FirstShopAdapter(this, shop_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);
		
		GetShop(id_area);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}
	}

	/**
	 * Shows a progress dialog that both callback paths dismiss, then asks for the shops of area
	 * id_area.
	 */
	public void GetShop(String id_area) {
		showProgressDialog();
		final GetFixShopInfoReq req = new GetFixShopInfoReq();
		req.code = "5003";
		req.id_area = id_area;
		NorvaRexApiProvider.GetFixShopInfo(req,
				new BaseCallback<GetFixShopInfoResp>(
						GetFixShopInfoResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetFixShopInfoResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("getshop res: " + t.res);
							// On res "0" shop_list is set before the new adapter, so list and rows
							// stay in step.
							if ("0".equals(t.res)) {
								shop_list = t.shops;
								adapter = new FirstShopAdapter(
										FirstShopActivity.this, shop_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Res "10" calls Utils.Exit and finishes, and the message is still
								// toasted; other codes only toast t.msg.
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						// On failure only the dialog closes, and the list stays unchanged.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Utils.NoNet(FirstShopActivity.this);

		Intent intent = new Intent(FirstShopActivity.this,
				FirstActivity.class);

		// The same entry is written to the application globals here and to preferences below under
		// "shopid" and "shopname".
		NorvaRexApplication.id_shop = shop_list.get(position).getId_shop();
		NorvaRexApplication.name_shop = shop_list.get(position).getName_shop();
		
		SharedPreferences.Editor editor=NorvaRexApplication.editor;
		editor.putString("shopid", shop_list.get(position).getId_shop());
		editor.putString("shopname", shop_list.get(position).getName_shop());
		// commit writes synchronously, so the preferences are saved before the next screen starts.
		editor.commit();
		
		startActivity(intent);

		// Only this screen is finished here; the earlier selection screens are not closed by this
		// code.
		finish();
	}
}
