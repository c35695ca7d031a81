/*
 * Shows a list of top-level areas fetched from the server and opens ShopCopyCityActivity for the
 * row tapped. init wires the views, installs an adapter over the still-unassigned (null)
 * province_list and then calls GetArea("0"). When the reply arrives, province_list and the adapter
 * are replaced together, so a list position always indexes the same list the adapter shows.
 * onItemClick relies on that shared list to turn a tapped row into the id and name it passes on.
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

public class ShopCopyProvinceActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView title, tvBack;

	private ListView lv_firstshop;

	private ModifyMeAreaAdapter adapter;

	private List<AreasObj> province_list;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymeprovince);

		init();

	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);

		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("区域");

		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);

		adapter = new ModifyMeAreaAdapter(this, province_list);
		lv_firstshop.setAdapter(adapter);

		lv_firstshop.setOnItemClickListener(this);

		// Requests the areas under id_area "0"; the list shows no rows until the callback fills
		// it.
		GetArea("0");

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		}

	}

	/**
	 * Sends request code "5002" with the given parent area and shows a progress dialog that both
	 * callbacks dismiss.
	 */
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
							// Only res "0" replaces the list; res "10" also calls Utils.Exit and
							// closes the screen, and every other non-null reply shows t.msg.
							if ("0".equals(t.res)) {
								province_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										ShopCopyProvinceActivity.this,
										province_list);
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
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		Utils.NoNet(this);
		Intent intent = new Intent(this, ShopCopyCityActivity.class);
		// position indexes province_list directly, which is the list the current adapter was built
		// from.
		String id_province = province_list.get(position).getId_area();
		String name_province = province_list.get(position).getName_area();
		intent.putExtra("id_province", id_province);
		intent.putExtra("name_province", name_province);
		startActivity(intent);

	}

}
