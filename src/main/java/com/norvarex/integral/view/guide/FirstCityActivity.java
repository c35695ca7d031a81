/*
 * Lists the cities of the province named in the launching Intent and forwards the chosen one to
 * FirstCountyActivity. init reads id_province and name_province from the extras, shows the
 * province name and calls GetArea. That call's success callback fills city_list and sets a fresh
 * adapter. onItemClick then reads the tapped city from city_list and passes it on with both
 * province values.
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

public class FirstCityActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView lv_firstshop;
	private ModifyMeAreaAdapter adapter;
	private List<AreasObj> city_list;
	private TextView title;
	private TextView left;
	private TextView tv_modifycity2;
	/**
	 * Received from the launching screen and forwarded unchanged with each chosen city.
	 */
	private String id_province,name_province;
	private TextView right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymecity);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("选择维修店");
		lv_firstshop=(ListView)findViewById(R.id.lv_modifymearea);
		// city_list is still null here. The adapter is replaced once GetArea returns the
		// cities.
		adapter=new ModifyMeAreaAdapter(this, city_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);
		Intent intent = getIntent();
		// The launching Intent must carry extras; a missing bundle fails on the next line.
		Bundle bundle = intent.getExtras();
		id_province=bundle.getString("id_province");
		name_province=bundle.getString("name_province");
		tv_modifycity2 = ((TextView) findViewById(R.id.tv_modifycity2));
		tv_modifycity2.setText(name_province);
		GetArea(id_province);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(R.id.back==id) {
			finish();
		}
	}

	public void GetArea(String id_area) {
		showProgressDialog();
		GetCityInfoReq param = new GetCityInfoReq();
		// Code 5002 with a parent area id asks the server for that area's sub-areas, here the
		// cities of the province.
		param.code = "5002";
		param.id_area = id_area;
		NorvaRexApiProvider.GetDownInfo(param,
				new BaseCallback<GetCityInfoResp>(GetCityInfoResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							GetCityInfoResp resData) {
						stopProgressDialog();
						if (resData != null) {
							LogUtil.E("getshop res: " + resData.res);
							if ("0".equals(resData.res)) {
								// Replaces the adapter created in init, which was built before any
								// list existed.
								city_list = resData.areas;
								adapter = new ModifyMeAreaAdapter(
										FirstCityActivity.this, city_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Result "10" calls Utils.Exit and closes the screen; any non-zero
								// result shows the server's msg.
								if ("10".equals(resData.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, resData.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String msg,
							Throwable throwable) {
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Utils.NoNet(this);
		Intent intent = new Intent(FirstCityActivity.this,  FirstCountyActivity.class);
		// The tapped position indexes city_list; this relies on GetArea having succeeded, since
		// the list stays null until then.
		String id_city=city_list.get(position).getId_area();
		String name_city=city_list.get(position).getName_area();
		intent.putExtra("id_city", id_city);
		intent.putExtra("id_province", id_province);
		intent.putExtra("name_city", name_city);
		intent.putExtra("name_province", name_province);
	    startActivity(intent);
	}

}
