/*
 * First step of the area chain Province → City → County → Shop. init sets an adapter over the
 * still-empty list and right away asks for the top level with GetArea("0"). The callback replaces
 * province_list and the adapter with the server's list. A tap reads the id and name at that
 * position and starts ModifyMeCityActivity with them as id_province and name_province, which the
 * city screen reads back from its extras.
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
 * 一级区域
 */
public class ModifyMeProvinceActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private TextView left, title;
    private TextView right;
    private ListView lv_firstshop;
    private ModifyMeAreaAdapter adapter;
    /**
     * Null until GetArea succeeds; after that it holds the server's list for id_area "0".
     */
    private List<AreasObj> province_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymeprovince);
        init();

    }

    private void init() {
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("区域");

        lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
        // An adapter is set before the data arrives. GetArea's callback replaces it instead of
        // filling it.
        adapter = new ModifyMeAreaAdapter(this, province_list);
        lv_firstshop.setAdapter(adapter);
        lv_firstshop.setOnItemClickListener(this);
        // The top level is requested with id_area "0". The lower screens pass a real parent id
        // that they get through their extras.
        GetArea("0");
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
     * Posts code "5002" with id_area. Each callback closes the progress dialog shown here before
     * doing anything else.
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
                    // res "0" keeps province_list and the adapter in step, so a tapped position
                    // points into the same list that is on screen.
                    if ("0".equals(t.res)) {
                        province_list = t.areas;
                        adapter = new ModifyMeAreaAdapter(ModifyMeProvinceActivity.this, province_list);
                        lv_firstshop.setAdapter(adapter);

                    } else {
                        // res "10" runs Utils.Exit() and finish(). Any res other than "0" shows
                        // t.msg, and a null response does nothing beyond hiding the dialog.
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
        Utils.NoNet(ModifyMeProvinceActivity.this);

        Intent intent = new Intent(ModifyMeProvinceActivity.this,ModifyMeCityActivity.class);
        String id_area = province_list.get(position).getId_area();
        String name_area = province_list.get(position).getName_area();
        // These keys must match what ModifyMeCityActivity reads: id_province and name_province.
        intent.putExtra("id_province",id_area);
        intent.putExtra("name_province",name_area);
        startActivity(intent);
    }


}
