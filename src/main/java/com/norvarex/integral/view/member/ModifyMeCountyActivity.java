/*
 * Third step of the area picker: it lists the child areas of the city chosen on
 * ModifyMeCityActivity and opens ModifyMeShopActivity for the tapped one. init reads id_city,
 * id_province, name_city and name_province from the extras, shows both names in two labels and
 * loads the list with GetArea(id_city). The network callback swaps in a new adapter over
 * county_list, and onItemClick looks up that list by position, so a tap uses whatever the latest
 * successful response returned. Only the county id and name go on to the next screen.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * 三级区域
 */
public class ModifyMeCountyActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private TextView left, title, tv_modifycounty2, tv_modifycounty5;
    private TextView right;
    private ListView lv_firstshop;
    private ModifyMeAreaAdapter adapter;
    /**
     * Stays null until the first successful GetArea response.
     */
    private List<AreasObj> county_list;
    private String id_province,id_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymecounty);
        init();

    }



    private void init() {
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("区域");
        lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
        adapter = new ModifyMeAreaAdapter(this, county_list);
        lv_firstshop.setAdapter(adapter);
        lv_firstshop.setOnItemClickListener(this);
        Intent intent = getIntent();
        // All four extras come from the bundle that ModifyMeCityActivity fills, and getExtras()
        // must not be null here.
        Bundle bundle = intent.getExtras();
        id_city = bundle.getString("id_city");
        id_province = bundle.getString("id_province");
        String name_city = bundle.getString("name_city");
        String name_province = bundle.getString("name_province");

        tv_modifycounty2 = (TextView) findViewById(R.id.tv_modifycounty2);
        tv_modifycounty5 = (TextView) findViewById(R.id.tv_modifycounty5);
        tv_modifycounty2.setText(name_province);
        tv_modifycounty5.setText(name_city);

        // Loads the counties by using the city id as the parent id_area.
        GetArea(id_city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Same request shape as the other area screens: code "5002" plus the parent id. Each callback
     * closes the dialog before doing anything else.
     */
    public void GetArea(final String id_area) {
        showProgressDialog();
        GetCityInfoReq req = new GetCityInfoReq();
        req.code = "5002";
        req.id_area = id_area;
        NorvaRexApiProvider.GetDownInfo(req, new BaseCallback<GetCityInfoResp>(GetCityInfoResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, GetCityInfoResp t) {
                stopProgressDialog();
                if (t != null) {
                    LogUtil.E("getshop res: " + t.res);
                    // res "0" replaces county_list and the adapter together, so positions in
                    // onItemClick match the rows the list shows.
                    if ("0".equals(t.res)) {
                        county_list = t.areas;
                        adapter = new ModifyMeAreaAdapter(ModifyMeCountyActivity.this, county_list);
                        lv_firstshop.setAdapter(adapter);

                    } else {
                        // res "10" runs Utils.Exit() and finishes. The toast with t.msg still
                        // follows, for this case and for any other res that is not "0".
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
                stopProgressDialog();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Utils.NoNet(ModifyMeCountyActivity.this);
        // Example: tapping row 2 reads county_list.get(2) and sends its id and name as id_county
        // and name_county.
        String id_county =  county_list.get(position).getId_area();
        String name_county = county_list.get(position).getName_area();
        Intent intent = new Intent(ModifyMeCountyActivity.this,ModifyMeShopActivity.class);
        intent.putExtra("id_county",id_county);
        intent.putExtra("name_county",name_county);
        startActivity(intent);
    }


}
