/*
 * Lists the areas under a city so the user can pick a county, the last step of choosing a region
 * for the shop copy. init reads the city and province ids and names from the extras, shows both
 * names and calls GetArea with the city id using request code "5002". On result "0", the returned
 * areas replace county_list and the adapter. Tapping a county writes its area id and the joined
 * province, city and county names into NorvaRexApplication, then opens RepairShopCopyActivity with
 * no extras.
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
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.object.AreasObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class ShopCopyCountyActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left, title, right;

	private ModifyMeAreaAdapter adapter;
	private List<AreasObj> county_list;
	private ListView lv_firstshop;

	private String id_province;
	private String name_province;
	private TextView tv_modifycounty2;
	private String name_city;
	private String id_city;
	private TextView tv_modifycounty5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymecounty);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("区域");

		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
		// county_list is still null here; rows appear only after GetArea replaces the adapter.
		adapter = new ModifyMeAreaAdapter(ShopCopyCountyActivity.this,
				county_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);

		Intent intent = this.getIntent();
		// Extras are required: without them getExtras gives null and these reads throw.
		Bundle bundle = intent.getExtras();
		id_city = bundle.getString("id_city");
		id_province = bundle.getString("id_province");
		name_city = bundle.getString("name_city");
		name_province = bundle.getString("name_province");
		tv_modifycounty2 = (TextView) findViewById(R.id.tv_modifycounty2);
		tv_modifycounty5 = (TextView) findViewById(R.id.tv_modifycounty5);
		tv_modifycounty2.setText(name_province);
		tv_modifycounty5.setText(name_city);

		// The city id, not the province id, selects which areas come back.
		GetArea(id_city);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} 
	}

	public void GetArea(String id_area) {
		showProgressDialog();
		GetCityInfoReq req = new GetCityInfoReq();
		req.code = "5002";
		req.id_area = id_area;

		NorvaRexApiProvider.GetDownInfo(req,
				new BaseCallback<GetCityInfoResp>(GetCityInfoResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetCityInfoResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("getshop res: " + t.res);
							if ("0".equals(t.res)) {
								county_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										ShopCopyCountyActivity.this,
										county_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Result "10" calls Utils.Exit and closes this screen before the
								// message is shown.
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,
							Throwable error) {
						// A failed request leaves the list as it was, empty on first load, and
						// shows no message.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Utils.NoNet(ShopCopyCountyActivity.this);
		// Rows exist only after a response set county_list, so position indexes it directly.
		String id_county = county_list.get(position).getId_area();
		String name_county = county_list.get(position).getName_area();	
		
		Intent intent = new Intent(ShopCopyCountyActivity.this,RepairShopCopyActivity.class);
		// The choice reaches the next screen through static application fields rather than intent
		// extras.
		NorvaRexApplication.fixcopyquyuid  = id_county;
		// Names are joined without separators, e.g. "广东" + "深圳" + "南山" gives "广东深圳南山".
		NorvaRexApplication.fixcopyquyu = name_province + name_city + name_county;
		
		// Neither this screen nor the city screen is finished, so both stay beneath
		// RepairShopCopyActivity on the back stack.
		startActivity(intent);
	}
}
