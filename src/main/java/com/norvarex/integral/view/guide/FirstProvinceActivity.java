/*
 * Opens the area selection flow by listing top-level areas, which the next screen treats as
 * provinces. GetArea asks the server for the children of area "0" with request code "5002". Its
 * success callback puts the returned list into a new adapter. A tap passes that province's id and
 * name to FirstCityActivity.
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
 * .绑定维修店（省）
 * 
 */

public class FirstProvinceActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView left;
	private TextView right;
	private TextView title;
	private ListView lv_firstshop;
	/**
	 * Null until the first successful response, which is the only place it is assigned.
	 */
	private List<AreasObj> province_list;
	private ModifyMeAreaAdapter adapter;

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
		title.setText("选择维修店");
		lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
		// The adapter starts on the still-null list and is replaced once GetArea succeeds.
		adapter = new ModifyMeAreaAdapter(this, province_list);
		lv_firstshop.setAdapter(adapter);
		lv_firstshop.setOnItemClickListener(this);
		// Area "0" is the parent id that stands for the top level here.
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
	 * Shows a progress dialog that both callback paths dismiss, then requests the child areas of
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
							// On res "0" a new adapter wraps t.areas, and province_list is set
							// first so that taps index the same data.
							if ("0".equals(t.res)) {
								province_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										FirstProvinceActivity.this,
										province_list);
								lv_firstshop.setAdapter(adapter);
							} else {
								// Res "10" calls Utils.Exit and closes this screen, and the toast
								// still runs after; other non-zero codes only toast t.msg.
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
						// On failure the dialog closes and the list is left as it was.
						stopProgressDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Utils.NoNet runs first; this method then builds and starts the next screen without
		// checking anything.
		Utils.NoNet(FirstProvinceActivity.this);

		Intent intent = new Intent(FirstProvinceActivity.this,
				FirstCityActivity.class);

		// The row position doubles as the index into province_list because the adapter was built
		// on that list.
		String id_area = province_list.get(position).getId_area();
		String name_area = province_list.get(position).getName_area();
		intent.putExtra("id_province", id_area);
		intent.putExtra("name_province", name_area);

		startActivity(intent);

	}
}
