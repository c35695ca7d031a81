/*
 * Loads a list of areas from the server and lets the user pick one to continue to
 * FixShopCityActivity. init wires the views and calls GetArea("0"). The response callback replaces
 * province_list and installs a fresh adapter. A tap reads the chosen entry from that same list and
 * passes its id and name on as extras.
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
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.object.AreasObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class FixShopProvinceActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left, right;
	private TextView title;
	private ListView lv_firstshop;
	private ModifyMeAreaAdapter adapter;
	private List<AreasObj> province_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymeprovince);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("区域");
		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
		// province_list is still unset here, so this first adapter holds no data; the GetArea
		// callback builds the adapter that actually shows areas.
		adapter = new ModifyMeAreaAdapter(this, province_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);
		GetArea("0");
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
		// Code "5002" selects the server operation, and id_area selects which areas are listed.
		req.code = "5002";
		req.id_area = id_area;
		NorvaRexApiProvider.GetDownInfo(req,
				new BaseCallback<GetCityInfoResp>(GetCityInfoResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetCityInfoResp resp) {
						stopProgressDialog();
						if (resp != null) {
							LogUtil.E("getshop res: " + resp.res);
							// Only res "0" fills the list. For "10" the callback calls Utils.Exit
							// and finishes this screen, and the message toast still shows after
							// that; any other code only shows the toast.
							if ("0".equals(resp.res)) {
								province_list = resp.areas;
								adapter = new ModifyMeAreaAdapter(
										FixShopProvinceActivity.this,
										province_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								if ("10".equals(resp.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context,
										resp.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						// A failed request only hides the progress dialog and leaves the list as
						// it was.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Utils.NoNet(this);
		Intent intent = new Intent(this, FixShopCityActivity.class);
		// This plain ListView has no header row, so position indexes province_list directly,
		// unlike the XListView screens that subtract one.
		String id_area = province_list.get(position).getId_area();
		String name_area = province_list.get(position).getName_area();
		intent.putExtra("id_province", id_area);
		intent.putExtra("name_province", name_area);
		startActivity(intent);
	}

}
