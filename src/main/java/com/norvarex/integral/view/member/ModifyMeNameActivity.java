/*
 * Edits the user's display name through the same save request the address and sex screens use. The
 * current name comes from the "name" extra and fills the text box, and the save button calls
 * SaveInfo with the trimmed text. The field also moves its hint in and out as focus changes,
 * keeping the hint in the view's tag while it has focus.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.SaveInfoReq;
import com.norvarex.integral.model.bean.response.SaveInfoResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

public class ModifyMeNameActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener {

    private TextView left, title;
    private TextView right;
    private EditText et_firstname_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymename);
        init();
    }

    private void init() {
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("名字");
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        right = (TextView) findViewById(R.id.tv_edit);
        right.setText("保存");
        right.setOnClickListener(this);

        et_firstname_name = (EditText) findViewById(R.id.et_modifymename_name);
        // This activity is the focus listener, so onFocusChange can hide and restore the hint.
        et_firstname_name.setOnFocusChangeListener(this);

        Intent intent = getIntent();
        String name = intent.getExtras().getString("name");
        et_firstname_name.setText(name);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                SaveInfo();
                break;
            default:
                break;
        }

    }

    /**
     * Gaining focus moves the hint into the tag and clears the hint; losing focus reads it back
     * from the tag. Restoring depends on the tag written when focus was gained, so the cast and
     * getTag() assume v is this EditText and that it had focus first.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText et = (EditText) v;
        if (!hasFocus) {
            et.setHint(et.getTag().toString());
        } else {
            String hintString = et.getHint().toString();
            et.setTag(hintString);
            et.setCursorVisible(true);
            et.setHint("");
        }
    }
    /**
     * Sends code "3003" with only the user id and the trimmed name.
     */
    public void SaveInfo() {
        Utils.NoNet(ModifyMeNameActivity.this);
        showProgressDialog();
        SaveInfoReq req = new SaveInfoReq();
        req.code = "3003";
        req.id_user = Utils.getUserId();
        req.name_user = et_firstname_name.getText().toString().trim();
        NorvaRexApiProvider.SaveInfo(req, new BaseCallback<SaveInfoResp>(SaveInfoResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, SaveInfoResp t) {
                stopProgressDialog();
                if (t != null) {
                    // Unlike the address and sex screens, res "0" does not finish here: the screen
                    // stays open and only the toast appears. res "10" calls Utils.Exit() and
                    // finishes before the toast.
                    if ("10".equals(t.res)) {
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
}
