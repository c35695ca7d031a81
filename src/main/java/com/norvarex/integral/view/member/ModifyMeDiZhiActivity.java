/*
 * Edits the user's address. The current value arrives as the "dizhi" extra and fills the text box,
 * and the save button in the title bar sends the trimmed text to the server. onClick sends the
 * back button to finish and the save button to SaveInfo, and the SaveInfo callback closes the
 * screen on res "0".
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ModifyMeDiZhiActivity extends BaseActivity implements OnClickListener {

    private TextView left, title;
    private TextView right;
    private EditText et_firstdizhi_dizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifymedizhi);
        init();
    }

    private void init() {
        title = (TextView) findViewById(R.id.tv_title_name);// 标题的文字
        title.setText("地址");
        left = (TextView) findViewById(R.id.back);// 左边的按钮
        left.setOnClickListener(this);
        right = (TextView) findViewById(R.id.tv_edit);
        right.setText("保存");
        right.setOnClickListener(this);

        et_firstdizhi_dizhi = (EditText) findViewById(R.id.et_modifydizhi_dizhi);

        Intent intent = getIntent();
        // getExtras() is used without a null check, so the caller must supply an extras bundle.
        String dizhi = intent.getExtras().getString("dizhi");
        et_firstdizhi_dizhi.setText(dizhi);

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
     * Sends a code "3003" save request that carries only the user id and the address. The name and
     * sex screens send the same code, each with one different field set.
     */
    public void SaveInfo() {
        Utils.NoNet(ModifyMeDiZhiActivity.this);
        showProgressDialog();
        SaveInfoReq req = new SaveInfoReq();
        req.code = "3003";
        req.id_user = Utils.getUserId();
        // Spaces at both ends are removed before sending, and an empty box sends an empty string.
        req.address = et_firstdizhi_dizhi.getText().toString().trim();
        NorvaRexApiProvider.SaveInfo(req, new BaseCallback<SaveInfoResp>(SaveInfoResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, SaveInfoResp t) {
                stopProgressDialog();
                if (t != null) {
                    // res "0" closes the screen, and res "10" calls Utils.Exit() before closing.
                    // For any non-null response the server's msg is then shown as a toast.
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
}
