/*
 * Shows the daily sign-in reward screen. On creation it asks the server whether today's reward is
 * already claimed, and it loads the point totals and the sign-in history; the sign button posts a
 * claim. Each request goes through NorvaRexApiProvider with a BaseCallback whose onSuccessful
 * treats res "0" as success, while res "10" calls Utils.Exit and finishes the screen. The claimed
 * state is kept both in the button and in the shared NorvaRexApplication.isReward flag, which
 * onResume reads back. Successful history and claim responses both feed setRewardData, which
 * rebuilds the history table from scratch.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.DailySignReq;
import com.norvarex.integral.model.bean.request.SignReq;
import com.norvarex.integral.model.bean.response.DailySignResp;
import com.norvarex.integral.model.bean.response.SignResp;
import com.norvarex.integral.model.bean.response.object.Sign;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：每日奖励页
 */
public class DailyRewardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of cells per history row: date, claim status and points, in the order setRewardData
     * fills them.
     */
    private static final int COLUMN = 3;
    private TextView tvBack, tvTitle; //导航ActionBar提示
    private TextView tvReward; //签到奖励
    private Button btnSign; //每日签到
    private TextView tvCurrentPoint; //当前积分
    private TextView tvTotalpoint; //我的积分
    private TextView tvConsumptionPoint; //消费积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        tvBack = (TextView) findViewById(R.id.back); // 返回
        tvTitle = (TextView) findViewById(R.id.tv_title_name); //标题栏名称
        tvTitle.setText("每日奖励");
        tvBack.setOnClickListener(this);
        btnSign = (Button) findViewById(R.id.btn_sign); // 每日签到
        btnSign.setOnClickListener(this);
        tvReward = (TextView) findViewById(R.id.tv_reward);//签到奖励
        tvCurrentPoint = (TextView) findViewById(R.id.tv_current_score);//当前积分
        tvTotalpoint = (TextView) findViewById(R.id.tv_total_score); //总积分
        tvConsumptionPoint = (TextView) findViewById(R.id.tv_consumption_score); //消费积分

        //签到奖励记录数据
        isReward(); // 判断今日是否已领取
        // Started right after isReward without waiting for its answer, so the two callbacks may
        // arrive in either order and write to separate views.
        getSigns();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NorvaRexApplication.isReward is shared across screens and is set by the isReward
        // callback. Coming back to this page keeps the button disabled once today's reward is
        // known to be claimed.
        if (NorvaRexApplication.isReward) {
            btnSign.setText("今日奖励已领取");
            btnSign.setEnabled(false);
        }
        //友盟页面跳转
        MobclickAgent.onPageStart("DailyReward");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面跳转
        MobclickAgent.onPageEnd("DailyReward");
        MobclickAgent.onPause(this);
    }

    /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
    @Override
    public void onClick(View v) {
        // While Utils.Many() returns true the click is dropped with no action; otherwise the back
        // and sign buttons are dispatched by view id.
        if (Utils.Many()) {

        } else {
            final int id = v.getId();
            if (R.id.back == id) { // 返回
                this.finish();
            } else if (R.id.btn_sign == id) { //签到
                // The analytics event is logged on every sign tap before the login check, so it
                // also counts taps by signed-out users.
                MobclickAgent.onEvent(context, "111");

                // A signed-out user is sent to LoginActivity instead of posting the claim; nothing
                // here retries the claim on return, so the button must be tapped again.
                if (Utils.isLogin()) {
                    setDailySign(); //签到
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
    }

    /**
     * 判断今日是否已经领取
     */
    private boolean isReward() {
        // The answer arrives asynchronously, so this method always returns false. The real result
        // is left in NorvaRexApplication.isReward and in the button state.
        showProgressDialog();
        // The request carries only the fixed code and the current user id from Utils.getUserId.
        final DailySignReq req = new DailySignReq();
        req.code = "3000";
        req.id_user = Utils.getUserId();
        NorvaRexApiProvider.isReward(req, new BaseCallback<DailySignResp>(DailySignResp.class) {
            @Override
            public void onSuccessful(int statusCode, Header[] headers, DailySignResp t) {
                DailyRewardActivity.this.stopProgressDialog();
                if (t != null) {
                    LogUtil.E(" isReward: " + t.res);
                    // res "0" is read as already claimed: the shared flag is set and the button
                    // disabled, matching what a successful claim does in setDailySign.
                    if ("0".equals(t.res)) {
                        NorvaRexApplication.isReward = true;
                        btnSign.setText("今日奖励已领取");
                        btnSign.setEnabled(false);
                    } else {
                        // Any res other than "0" shows t.msg and clears the shared flag; "10"
                        // additionally calls Utils.Exit and finishes the screen before the toast.
                        if ("10".equals(t.res)) {
                            Utils.Exit();
                            DailyRewardActivity.this.finish();
                        }
                        LogUtil.showShortToast(context, t.msg);
                        NorvaRexApplication.isReward = false;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
                // A failed request only closes the dialog and logs, so the button and the shared
                // flag keep their previous state.
                DailyRewardActivity.this.stopProgressDialog();
                LogUtil.E(" isReward onFailure");
            }
        });
        return false;
    }

    /**
     * 领取签到
     */
    private void setDailySign() {
        showProgressDialog();
        final SignReq req = new SignReq();
        req.code = "3007";
        req.id_user = Utils.getUserId();
        // The dialog is shown before the connectivity check, so the offline branch has to stop it
        // again before the toast.
        if (!Utils.checkNetworkConnection(this)) {
            stopProgressDialog();
            Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();

        } else {
            NorvaRexApiProvider.setDailySign(req, new BaseCallback<SignResp>(SignResp.class) {
                @Override
                public void onSuccessful(int statusCode, Header[] headers, SignResp t) {
                    DailyRewardActivity.this.stopProgressDialog();
                    if (t != null) {
                        LogUtil.E(" setSign: " + t.res + "   ,t.signs = " + t.signs);
                        // On a successful claim the button is locked and the totals and history
                        // are refreshed from the same response, so no separate getSigns call is
                        // needed.
                        if ("0".equals(t.res)) {
                            btnSign.setText("今日奖励已领取");
                            btnSign.setEnabled(false);
                            tvReward.setText(t.point); //签到奖励
                            tvCurrentPoint.setText(t.point_now); //当前积分
                            tvTotalpoint.setText(t.point_his); //总积分=当前积分+消费积分
                            // Consumed points are the difference of the two totals, e.g. point_his
                            // "120" and point_now "80" give "40"; when either total is null the
                            // field is skipped and keeps its previous text.
                            if (t.point_his != null && t.point_now != null) {
                                tvConsumptionPoint.setText(Integer.parseInt(t.point_his) - Integer.parseInt(t.point_now) + ""); //消费积分
                            }
                            setRewardData(t.signs);// 签到数据
                        } else {
                            if ("10".equals(t.res)) {
                                Utils.Exit();
                                DailyRewardActivity.this.finish();
                            }
                            LogUtil.showShortToast(context, t.msg);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
                    DailyRewardActivity.this.stopProgressDialog();
                    LogUtil.E(" setSign onFailure");
                }
            });
        }
    }

    /**
     * 签到奖励数据
     */
    private void getSigns() {
        showProgressDialog();
        final SignReq req = new SignReq();
        req.code = "3006";
        req.id_user = Utils.getUserId();

        if (!Utils.checkNetworkConnection(this)) {
            stopProgressDialog();
            Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();

        } else {
            NorvaRexApiProvider.getSigns(req, new BaseCallback<SignResp>(SignResp.class) {
                @Override
                public void onSuccessful(int statusCode, Header[] headers, SignResp t) {
                    DailyRewardActivity.this.stopProgressDialog();
                    if (t != null) {
                        if ("0".equals(t.res)) {
                            tvReward.setText(t.point); //签到奖励
                            tvCurrentPoint.setText(t.point_now); //当前积分
                            tvTotalpoint.setText(t.point_his); //总积分=当前积分+消费积分
                            // Same derivation as in setDailySign but without the null check, so
                            // both totals have to be numeric strings whenever res is "0" or
                            // Integer.parseInt throws.
                            tvConsumptionPoint.setText(Integer.parseInt(t.point_his) - Integer.parseInt(t.point_now) + ""); //消费积分
                            setRewardData(t.signs);// 签到数据
                        } else {
                            if ("10".equals(t.res)) {
                                Utils.Exit();
                                DailyRewardActivity.this.finish();
                            }
                            LogUtil.showShortToast(context, t.msg);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
                    DailyRewardActivity.this.stopProgressDialog();
                    LogUtil.E(" getSigns onFailure");
                }
            });
        }
    }

    /**
     * Clears the table and adds one centered row per Sign in list order, so calling it again after
     * a claim replaces the rows rather than appending; an empty list leaves the table empty.
     */
    public void setRewardData(List<Sign> list){
        TableLayout table = (TableLayout) findViewById(R.id.tablelayout);
        table.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TableRow tablerow = new TableRow(this);
            for (int j = 0; j < COLUMN; j++) {
                TextView textview = new TextView(this);
                textview.setTextColor(getResources().getColor(R.color.blank));
                if (j == 0) {
                    textview.setText(list.get(i).getDate_sign());
                } else if (j == 1) {
                    // Flag_point has to parse as an integer: 0 shows as not claimed and any other
                    // value as claimed, e.g. "1" or "2" both read as claimed.
                    int flag = Integer.parseInt(list.get(i).getFlag_point());
                    textview.setText(flag==0?"未领取":"已领取");
                }else if (j == 2) {
                    textview.setText("+" + list.get(i).getPoint_sign());
                }
                textview.setGravity(Gravity.CENTER);
                tablerow.setGravity(Gravity.CENTER);
                tablerow.addView(textview);
            }
            tablerow.setBackgroundResource(R.drawable.connect_url_bg);
            // Each row fills the table width and gets layout weight 1.
            table.addView(tablerow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT, 1));
        }

    }
}
