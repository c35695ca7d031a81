/*
 * Second step of the area picker: it lists the child areas of the province chosen on
 * ModifyMeProvinceActivity and hands the chosen one to ModifyMeCountyActivity. init reads
 * id_province and name_province from the extras, shows the name and calls GetArea. The GetArea
 * callback puts a new adapter over the list the server returned. onItemClick reads the id and name
 * at the tapped position from city_list and passes them on with the province extras, so the next
 * screen can show both names.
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
 * 二级区域
 */
public class ModifyMeCityActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private TextView left, title, tv_modifycity2;
    private TextView right;
    private ListView lv_firstshop;
    private ModifyMeAreaAdapter adapter;
    /**
     * Null until GetArea succeeds. The first adapter is built over this null list and is replaced
     * on success.
     */
    private List<AreasObj> city_list;
    /**
     * Taken from the incoming extras in init and passed unchanged to the county screen.
     */
    private String id_province,name_province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymecity);
        init();
    }

    private void init() {
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("区域");
        lv_firstshop = (ListView) findViewById(R.id.lv_modifymearea);
        adapter = new ModifyMeAreaAdapter(this, city_list);
        lv_firstshop.setAdapter(adapter);
        lv_firstshop.setOnItemClickListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() is used without a null check, so this screen must be started with an Intent
        // that carries extras, as ModifyMeProvinceActivity does.
        id_province = bundle.getString("id_province");
        name_province = bundle.getString("name_province");
        tv_modifycity2 = (TextView) findViewById(R.id.tv_modifycity2);
        tv_modifycity2.setText(name_province);

        GetArea(id_province);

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
     * Asks for the children of id_area with code "5002", the same request the province and county
     * screens send. Both callbacks stop the progress dialog, and a null response does nothing
     * else.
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
                    // On res "0" a new adapter is built over the returned areas instead of
                    // updating the old one, so city_list and the adapter's list stay the same
                    // object.
                    if ("0".equals(t.res)) {
                        city_list = t.areas;
                        adapter = new ModifyMeAreaAdapter(ModifyMeCityActivity.this, city_list);
                        lv_firstshop.setAdapter(adapter);

                    } else {
                        // res "10" calls Utils.Exit() and closes this screen. For every res other
                        // than "0", including "10", the server's msg is then shown as a toast.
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
        Utils.NoNet(ModifyMeCityActivity.this);
        Intent intent = new Intent(ModifyMeCityActivity.this,ModifyMeCountyActivity.class);
        // position is valid only while city_list is the list behind the current adapter.
        String id_city = city_list.get(position).getId_area();
        String name_city = city_list.get(position).getName_area();
        intent.putExtra("id_city",id_city);
        // The province id and name are sent again because ModifyMeCountyActivity reads all four
        // keys from its own extras.
        intent.putExtra("id_province",id_province);
        intent.putExtra("name_city",name_city);
        intent.putExtra("name_province",name_province);
        startActivity(intent);
    }


}
