/*
 * Lists the areas under a province, passed in the extras "id_province" and "name_province", so the
 * user can pick a city. init shows the province name and calls GetArea, which sends request code
 * "5002" with the province id. On result "0", the returned areas replace city_list and a new
 * adapter is set. Tapping a city starts ShopCopyCountyActivity with both ids and both names, while
 * this screen stays on the back stack.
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

public class ShopCopyCityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left, title, right;

	private ModifyMeAreaAdapter adapter;
	private List<AreasObj> city_list;
	private ListView lv_firstshop;

	private String id_province;
	private String name_province;
	private TextView tv_modifycity2;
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
		title.setText("区域");

		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
		// city_list is still null here. The list stays empty until the response replaces the
		// adapter.
		adapter = new ModifyMeAreaAdapter(ShopCopyCityActivity.this,
				city_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);

		Intent intent = this.getIntent();
		// getExtras must not be null here: the caller has to start this screen with the province
		// extras, or the reads below throw.
		Bundle bundle = intent.getExtras();
		id_province = bundle.getString("id_province");
		name_province = bundle.getString("name_province");
		tv_modifycity2 = (TextView) findViewById(R.id.tv_modifycity2);
		tv_modifycity2.setText(name_province);

		// Requests the areas for the province id; the list fills only once the response arrives.
		GetArea(id_province);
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
								// The list and adapter are replaced together, so positions always
								// index city_list.
								city_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										ShopCopyCityActivity.this,
										city_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Result "10" calls Utils.Exit and closes this screen, then shows
								// the server message like the other error codes.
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
						// On failure the list keeps its current content, which is empty on first
						// load, and no message is shown.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Utils.NoNet is called before navigating; nothing here reads a result from it.
		Utils.NoNet(ShopCopyCityActivity.this);
		Intent intent = new Intent(ShopCopyCityActivity.this,ShopCopyCountyActivity.class);
		// Rows exist only after a response set city_list, so a click never sees it null.
		String id_city = city_list.get(position).getId_area();
		String name_city = city_list.get(position).getName_area();
		
		// Both ids and both names are forwarded so the county screen can label province and city
		// and build the full region text.
		intent.putExtra("id_city", id_city);
		intent.putExtra("id_province", id_province);
		intent.putExtra("name_city", name_city);
		intent.putExtra("name_province", name_province);
		// This screen is not finished, so back from the county list returns here.
		startActivity(intent);
	}
}
