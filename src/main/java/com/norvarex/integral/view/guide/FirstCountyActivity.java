/*
 * Lists the counties under the city passed in through the intent extras and sends the chosen one
 * on to FirstShopActivity. init reads the extras, fills the province and city labels, then calls
 * GetArea with the city id. GetArea fetches the child areas from the server with request code
 * "5002". Its success callback swaps in a new adapter built on the returned list, and onItemClick
 * reads the tapped row from that same list.
 */
package com.norvarex.integral.view.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.object.AreasObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.ModifyMeAreaAdapter;

import java.util.List;

import org.apache.http.Header;

/**
 * .绑定维修店（县）
 * 
 */

public class FirstCountyActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Parent area id sent to the server so that it returns this city's counties.
	 */
	private String id_city;
	private String id_province;
	private String name_province;
	private String name_city;
	private TextView left;
	private TextView right;
	private TextView title;
	private ListView lv_firstshop;
	private List<AreasObj> county_list;
	private ModifyMeAreaAdapter adapter;
	/**
	 * Labels that show the province and city names chosen on the earlier screens.
	 */
	private TextView tv_modifycounty2, tv_modifycounty5;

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
		title.setText("选择维修店");
		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
		// county_list is still null here. The list only appears once GetArea succeeds and the
		// adapter is replaced.
		adapter = new ModifyMeAreaAdapter(this, county_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras, or bundle is null and these reads throw; a
		// missing key only yields null.
		id_city = bundle.getString("id_city");
		id_province = bundle.getString("id_province");
		name_city = bundle.getString("name_city");
		name_province = bundle.getString("name_province");

		tv_modifycounty2 = (TextView) findViewById(R.id.tv_modifycounty2);
		tv_modifycounty5 = (TextView) findViewById(R.id.tv_modifycounty5);
		tv_modifycounty2.setText(name_province);
		tv_modifycounty5.setText(name_city);

		// Runs after the labels are set; the county list fills in later from the asynchronous
		// callback.
		GetArea(id_city);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}
	}

	/**
	 * Shows a progress dialog that both callback paths dismiss, then asks for the children of
	 * id_area.
	 */
	public void GetArea(String id_area) {
		showProgressDialog();
		final GetCityInfoReq req = new GetCityInfoReq();
		req.code = "5002";
		req.id_area = id_area;
		NorvaRexApiProvider.GetDownInfo(
				req,
				new BaseCallback<GetCityInfoResp>(GetCityInfoResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetCityInfoResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("getshop res: " + t.res);
							// Only res "0" replaces the list, and it does so with a new adapter
							// rather than updating the old one.
							if ("0".equals(t.res)) {
								county_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										FirstCountyActivity.this, county_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Res "10" calls Utils.Exit and closes this screen, yet the toast
								// below still shows t.msg; other codes only toast. A null response
								// just dismisses the dialog.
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
						// A failed request leaves the current list as it was and shows no message.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Utils.NoNet(FirstCountyActivity.this);

		// The adapter was built on county_list, so the row position is also the index into that
		// list.
		String id_county = county_list.get(position).getId_area();
		String name_county = county_list.get(position).getName_area();

		// Only names travel for province and city, while the county sends both id and name;
		// FirstShopActivity reads these four keys.
		Intent intent = new Intent(FirstCountyActivity.this,
				FirstShopActivity.class);
		intent.putExtra("name_city", name_city);
		intent.putExtra("name_province", name_province);
		intent.putExtra("id_county", id_county);
		intent.putExtra("name_county", name_county);
		startActivity(intent);
	}
}
