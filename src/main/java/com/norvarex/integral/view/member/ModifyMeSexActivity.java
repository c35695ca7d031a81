/*
 * Lets the user set their sex from a fixed two-row list and saves the choice as soon as a row is
 * tapped. init fills list with the two labels in a fixed order and sets ModifyMeSexAdapter on the
 * list view. onItemClick turns the row position into flag_sex and calls SaveInfo, and the SaveInfo
 * callback finishes on res "0". There is no save button; back only closes the screen.
 */
package com.norvarex.integral.view.member;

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
import com.norvarex.integral.model.bean.request.SaveInfoReq;
import com.norvarex.integral.model.bean.response.SaveInfoResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ModifyMeSexActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private TextView left, title;
    /**
     * The row order decides flag_sex: index 0 is "男" and index 1 is "女".
     */
    private List<String> list = new ArrayList<String>();
    private ListView lv_modifyme_sex;
    private String flag_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymesex);
        init();

    }

    private void init() {
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("性别");
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        lv_modifyme_sex = (ListView) findViewById(R.id.lv_modifyme_sex);
        list.add("男");
        list.add("女");
        ModifyMeSexAdapter adapter = new ModifyMeSexAdapter(ModifyMeSexActivity.this, list);
        lv_modifyme_sex.setAdapter(adapter);
        lv_modifyme_sex.setOnItemClickListener(this);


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
     * Sends code "3003" with only the user id and flag_sex, the same request the name and address
     * screens use for their own field.
     */
    public void SaveInfo(final String flag_sex) {
        Utils.NoNet(ModifyMeSexActivity.this);
        showProgressDialog();
        SaveInfoReq req = new SaveInfoReq();
        req.code = "3003";
        req.id_user = Utils.getUserId();
        req.flag_sex = flag_sex;
        NorvaRexApiProvider.SaveInfo(req, new BaseCallback<SaveInfoResp>(SaveInfoResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, SaveInfoResp t) {
                stopProgressDialog();
                if (t != null) {
                    // res "0" and res "10" both close the screen, with "10" calling Utils.Exit()
                    // first. The toast with t.msg follows for any non-null response.
                    if ("0".equals(t.res)) {
                        finish();
                    } else if ("10".equals(t.res)) {
                        Utils.Exit();
                        finish();
                    }
                    LogUtil.showShortToast(context, t.msg);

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
        Utils.NoNet(ModifyMeSexActivity.this);
        // Example: tapping the second row ("女", position 1) sets flag_sex to "1" and sends it.
        // Inside SaveInfo the parameter hides the field and simply receives this value.
        if (position == 0) {
            flag_sex = "0";
        } else if (position == 1) {
            flag_sex = "1";
        }
        SaveInfo(flag_sex);
    }

}
