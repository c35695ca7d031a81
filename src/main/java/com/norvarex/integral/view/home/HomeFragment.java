/*
 * Home screen fragment that shows a twelve-tile grid and an image carousel, keeps session and
 * feature flags in step with the server, and sends tile taps to other activities. onCreate
 * registers a broadcast receiver, and onDestroy unregisters it on the same activity. onCreateView
 * binds the views and tries a silent login from the stored sid. It also runs an app update check
 * when Utils.isShowDialog() is false. Every onStart requests home data again; the reply swaps tile
 * images, writes flags into NorvaRexApplication statics and rebuilds the carousel.
 */
package com.norvarex.integral.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BadgeView;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.BaseFragment;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.ZBarScanActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.AutoLoginReq;
import com.norvarex.integral.model.bean.request.HomeReq;
import com.norvarex.integral.model.bean.request.UpdateReq;
import com.norvarex.integral.model.bean.response.AutoLoginResp;
import com.norvarex.integral.model.bean.response.HomeResp;
import com.norvarex.integral.model.bean.response.UpdateResp;
import com.norvarex.integral.model.bean.response.object.ShufflingImageObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.know.GameActivity;
import com.norvarex.integral.view.know.LuntanActivity;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.MyPointActivity;
import com.norvarex.integral.view.member.MyRecommendActivity;
import com.norvarex.integral.view.member.MyTaskActivity;
import com.umeng.analytics.MobclickAgent;
import com.valrolor.android.widget.AdGalleryHelper;
import com.valrolor.android.widget.Advertising;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Serves as the click listener for all twelve grid tiles wired in init, dispatching on the view id
 * in onClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created only from an update dialog button, using the download URL that the server returned.
     */
    private UpdateAppManager updateManager;
    private SharedPreferences prefs;
    private static final String DL_ID = "downloadId";
    /**
     * Captured in onCreate so that receiver registration, the inflater, the carousel and the
     * network callbacks all use the same host activity.
     */
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * The current carousel, kept so a later home response can stop it and remove its layout before
     * adding a new one, and so onDestroy can stop its auto switching.
     */
    private AdGalleryHelper mGalleryHelper;
    private BadgeView badge;// 显示信息数量
    private RelativeLayout galleryContainer;
    private ImageView iv_linear1_1, iv_linear1_2, iv_linear1_3, iv_linear2_1,
            iv_linear2_2, iv_linear2_3, iv_linear3_1, iv_linear3_2,
            iv_linear3_3, iv_linear4_1, iv_linear4_2, iv_linear4_3,
            iv_task_point, iv_sign_point, iv_shichangfankui_point;
    /**
     * Registered on mActivity in onCreate and unregistered in onDestroy, so both calls must use
     * the same activity.
     */
    private MessageReceiver mMessageReceiver;
    private Class myClass;
    /**
     * Acts only on the com.lungpan.MESSAGE_RECEIVED_ACTION action and reads that intent's message
     * and extras strings.
     */
    public class MessageReceiver extends BroadcastReceiver {
        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lungpan.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Registration happens before any view exists and depends on mActivity being set on the
        // line above.
        registerMessageReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The views must be bound here, before onStart, because getHome's callback sets tile
        // images on them.
        init(view);
        autoLogin();
        // The update request runs only while Utils.isShowDialog() is false. The isShowDialog
        // preference is committed as true right after the request is sent, without waiting for its
        // result.
        if (!Utils.isShowDialog()) {
            Update();
            SharedPreferences.Editor editor = NorvaRexApplication.editor;
            editor.putBoolean("isShowDialog", true);
            editor.commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the app-wide scan label on every start, before the user can tap the Saoma tile
        // that opens ZBarScanActivity.
        NorvaRexApplication.scanname = "扫码积分";
        // Home data is fetched again on each start, so returning from any tile's activity
        // refreshes the sign, task and feedback images and the carousel.
        getHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is paired by name: onPageStart("Home") here and onPageEnd("Home")
        // in onPause.
        MobclickAgent.onPageStart("Home");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Home");
    }

    private void init(View view) {
        // The push SDK is initialized every time the view is created, with the host activity as
        // context.
        JPushInterface.init(mActivity);
        galleryContainer = (RelativeLayout) view
                .findViewById(R.id.home_gallery);
        iv_linear1_1 = (ImageView) view.findViewById(R.id.iv_linear1_1);
        iv_linear1_2 = (ImageView) view.findViewById(R.id.iv_linear1_2);
        iv_linear1_3 = (ImageView) view.findViewById(R.id.iv_linear1_3);
        iv_linear2_1 = (ImageView) view.findViewById(R.id.iv_linear2_1);
        iv_linear2_2 = (ImageView) view.findViewById(R.id.iv_linear2_2);
        iv_linear2_3 = (ImageView) view.findViewById(R.id.iv_linear2_3);
        iv_linear3_1 = (ImageView) view.findViewById(R.id.iv_linear3_1);
        iv_linear3_2 = (ImageView) view.findViewById(R.id.iv_linear3_2);
        iv_linear3_3 = (ImageView) view.findViewById(R.id.iv_linear3_3);
        iv_linear4_1 = (ImageView) view.findViewById(R.id.iv_linear4_1);
        iv_linear4_2 = (ImageView) view.findViewById(R.id.iv_linear4_2);
        iv_linear4_3 = (ImageView) view.findViewById(R.id.iv_linear4_3);
        iv_task_point = (ImageView) view.findViewById(R.id.iv_task_point);
        iv_sign_point = (ImageView) view.findViewById(R.id.iv_sign_point);
        iv_shichangfankui_point = (ImageView) view.findViewById(R.id.iv_shichangfankui_point);

        iv_linear1_1.setOnClickListener(this);
        iv_linear1_2.setOnClickListener(this);
        iv_linear1_3.setOnClickListener(this);

        iv_linear2_1.setOnClickListener(this);
        iv_linear2_2.setOnClickListener(this);
        iv_linear2_3.setOnClickListener(this);

        iv_linear3_1.setOnClickListener(this);
        iv_linear3_2.setOnClickListener(this);
        iv_linear3_3.setOnClickListener(this);

        iv_linear4_1.setOnClickListener(this);
        iv_linear4_2.setOnClickListener(this);
        iv_linear4_3.setOnClickListener(this);

        // The unread badge is attached to the iv_linear1_3 tile, which opens MessageActivity.
        badge = new BadgeView(getActivity(), iv_linear1_3);

        // The inflater is created once, and later view recreations reuse it.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mActivity);
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Gives the carousel a 16:9 box at full screen width. The arithmetic is done in integers
        // before it is stored as a double, so a width of 1080 px gives 9720 / 16 = 607, not 607.5.
        double galleryHeight = outMetrics.widthPixels * 9 / 16;
        RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) galleryHeight);
        galleryContainer.setLayoutParams(galleryParams);

    }

    @Override
    public void onClick(View v) {
        // The network is checked before login, so an offline tap only shows a toast. A logged-out
        // user is sent to LoginActivity and the host activity is finished, so no tile action runs.
        if (!Utils.checkNetworkConnection(getActivity())) {
            Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            if (!Utils.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                return;
            }
        }
        // An id that matches none of the twelve tiles falls through with no action.
        int id = v.getId();
        if (R.id.iv_linear1_1 == id) {
            Qiandao();
        } else if (R.id.iv_linear1_2 == id) {
            Woderenwu();
        } else if (R.id.iv_linear1_3 == id) {
            Xiaoxi();
        } else if (R.id.iv_linear2_1 == id) {
            Jifen();
        } else if (R.id.iv_linear2_2 == id) {
            Saoma();
        } else if (R.id.iv_linear2_3 == id) {
            Tongzhigonggao();
        } else if (R.id.iv_linear3_1 == id) {
            Fenxiang();
        } else if (R.id.iv_linear3_2 == id) {
            Saowo();
        } else if (R.id.iv_linear3_3 == id) {
            Tuijian();
        } else if (R.id.iv_linear4_1 == id) {
            Youxi();
        } else if (R.id.iv_linear4_2 == id) {
            Luntan();
        } else if (R.id.iv_linear4_3 == id) {
            Shichangfankui();
        }
    }

    // 签到页面
    public void Qiandao() {
        startActivity(new Intent(getActivity(), DailyRewardActivity.class));
    }

    // 我的任务
    public void Woderenwu() {
        startActivity(new Intent(getActivity(), MyTaskActivity.class));
    }

    // 消息页面
    public void Xiaoxi() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    // 积分页面
    public void Jifen() {
        startActivity(new Intent(getActivity(), MyPointActivity.class));
    }

    // 扫码积分页面
    public void Saoma() {
        startActivity(new Intent(getActivity(), ZBarScanActivity.class));
    }

    // 通知公告页面
    public void Tongzhigonggao() {
        startActivity(new Intent(getActivity(), JiFenHuoDongActivity.class));
    }

    // 分享页面
    public void Fenxiang() {
        startActivity(new Intent(getActivity(), ShareActivity.class));
    }

    // 扫我页面
    public void Saowo() {
        startActivity(new Intent(getActivity(), ScanMeActivity.class));
    }

    // 我的推荐页面
    public void Tuijian() {
        startActivity(new Intent(getActivity(), MyRecommendActivity.class));
    }

    // 游戏页面
    public void Youxi() {
        startActivity(new Intent(getActivity(), GameActivity.class));
    }

    // 论坛页面
    public void Luntan() {
        startActivity(new Intent(getActivity(), LuntanActivity.class));
    }

    // 市场反馈页面
    public void Shichangfankui() {
        startActivity(new Intent(getActivity(), ShiChangFanKuiActivity.class));
    }

    // 自动登录
    private void autoLogin() {
        // Silent login needs both the logged-in state and a non-empty stored sid; if either is
        // missing, no request is sent.
        String sid = Utils.getSid();
        if (!Utils.isLogin() || sid == null || sid.length() == 0) {
            return;
        }
        AutoLoginReq req = new AutoLoginReq();
        req.code = "1001";
        req.sid = sid;
        req.user_equipment = "A";
        NorvaRexApiProvider.autoLogin(req, new BaseCallback<AutoLoginResp>(
                AutoLoginResp.class) {

            @Override
            public void onSuccessful(int statusCode, Header[] headers,
                                     AutoLoginResp t) {
                if (t != null) {
                    LogUtil.E("autoLogin res: " + t.res);
                    // For res 0, the returned id and name are copied into NorvaRexApplication
                    // statics and committed under the username and iduser keys, so memory and
                    // preferences match.
                    if ("0".equals(t.res)) {
                        LogUtil.E("autoLogin userid: " + t.id_user
                                + " ,username :" + t.name_user);
                        NorvaRexApplication.id_user = t.id_user;
                        NorvaRexApplication.username = t.name_user;
                        NorvaRexApplication.isLogin = true;
                        NorvaRexApplication.editor.putString("username",
                                t.name_user);
                        NorvaRexApplication.editor.putString("iduser",
                                t.id_user);
                        NorvaRexApplication.editor.commit();
                    } else {
                        // Any other res shows the server message as a toast, and res 10 first
                        // calls Utils.Exit. A null response is ignored.
                        if ("10".equals(t.res)) {
                            Utils.Exit();
                        }
                        LogUtil.showShortToast(HomeFragment.this.getActivity(), t.msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String msg, Throwable error) {
                // A failure is only logged, and the stored login state is left as it was.
                LogUtil.E("autoLogin onFailure ");

            }

        });
    }

    // 首页数据
    private void getHome() {
        // When offline, the toast is shown and both the request and the progress dialog are
        // skipped. The previous tile images and carousel stay on screen.
        if (!Utils.checkNetworkConnection(getActivity())) {
            Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        showProgressDialog();
        HomeReq req = new HomeReq();
        req.code = "2001";
        req.id_user = Utils.getUserId();
        NorvaRexApiProvider.getHome(req,
                new BaseCallback<HomeResp>(HomeResp.class) {

                    @Override
                    public void onSuccessful(int statusCode, Header[] headers,
                                             HomeResp t) {
                        // The dialog is stopped before the null check, so it also closes for an
                        // empty response.
                        stopProgressDialog();
                        if (t != null) {
                            LogUtil.E("home: " + t.res);
                            if ("0".equals(t.res)) {
                                List<ShufflingImageObj> shuffling_images = t.shuffling_images;
                                autoAdvance(shuffling_images);
                                // For flag_task, N picks home_wdrw2 and any other value, including
                                // null, picks home_wdrw. For flag_sign and flag_scfk, only Y picks
                                // the image ending in 2.
                                if ("N".equals(t.flag_task)) {
                                    iv_linear1_2
                                            .setImageResource(R.drawable.home_wdrw2);
                                } else {
                                    iv_linear1_2
                                            .setImageResource(R.drawable.home_wdrw);
                                }
                                // flag_me is stored as a boolean that is true only for Y.
                                if ("Y".equals(t.flag_me)) {
                                    NorvaRexApplication.flag_me = true;
                                } else {
                                    NorvaRexApplication.flag_me = false;
                                }
                                if ("Y".equals(t.flag_sign)) {
                                    iv_linear1_1.setImageResource(R.drawable.home_mrqd2);
                                } else {
                                    iv_linear1_1.setImageResource(R.drawable.home_mrqd);
                                }
                                // flag_fankui is always stored as the string Y or N, whatever the
                                // server sent.
                                if ("Y".equals(t.flag_scfk)) {
                                    NorvaRexApplication.flag_fankui = "Y";
                                    iv_linear4_3.setImageResource(R.drawable.home_scfk2);
                                } else {
                                    NorvaRexApplication.flag_fankui = "N";
                                    iv_linear4_3.setImageResource(R.drawable.home_scfk);
                                }
                            } else {
                                // res 10 calls Utils.Exit and finishes the host activity. The
                                // server message toast still shows afterwards, for res 10 and for
                                // every other failing res.
                                if ("10".equals(t.res)) {
                                    Utils.Exit();
                                    mActivity.finish();
                                }
                                LogUtil.showShortToast(mActivity, t.msg);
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

    private void autoAdvance(List<ShufflingImageObj> imgList) {
        // A null or empty list leaves the current carousel running unchanged.
        if (imgList == null || imgList.size() <= 0) {
            return;
        }
        List<Advertising> list = new ArrayList<Advertising>();
        for (ShufflingImageObj image : imgList) {
            Advertising advertising = new Advertising(
                    image.url_roll, image.id_message, null);
            // Each picture URL is the server path with NorvaRexApplication.qian_zhui in front. The
            // raw url_roll and id_message are passed to the constructor.
            advertising.setPicURL(NorvaRexApplication.qian_zhui + image.url_roll);
            list.add(advertising);
        }
        LogUtil.E("滚动图片大小：" + list.size());
        if (list.size() > 0) {
            // getHome runs on every onStart, so the previous carousel must be stopped and its
            // layout removed first. Otherwise carousels would pile up in the container and the old
            // ones would keep switching.
            if (mGalleryHelper != null) {
                mGalleryHelper.stopAutoSwitch();
                galleryContainer.removeView(mGalleryHelper.getLayout());
            }
            mGalleryHelper = new AdGalleryHelper(mActivity, list, 3000, "1");
            // The new helper's layout is added to the container before its auto switching starts.
            galleryContainer.addView(mGalleryHelper.getLayout());
            mGalleryHelper.startAutoSwitch();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops carousel switching, then unregisters the receiver that onCreate registered on the
        // same activity.
        if (mGalleryHelper != null)
            mGalleryHelper.stopAutoSwitch();
        mActivity.unregisterReceiver(mMessageReceiver);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY places this receiver ahead of lower-priority receivers when the
        // action arrives as an ordered broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.lungpan.MESSAGE_RECEIVED_ACTION");
        mActivity.registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Held in a field so the update dialog buttons can pass the server's URL to UpdateAppManager
     * after the callback has returned.
     */
    private String android_url;

    // 版本号更新
    private String versionName;

    public void Update() {
        PackageInfo info;
        try {
            // The installed version name goes out as version_android in request 6008. If the
            // package lookup throws, the stack trace is printed and the request is still sent with
            // versionName unchanged.
            info = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UpdateReq req = new UpdateReq();
        req.code = "6008";
        req.version_android = versionName;
        NorvaRexApiProvider.update(req, new BaseCallback<UpdateResp>(
                UpdateResp.class) {

            @Override
            public void onSuccessful(int statusCode, Header[] headers,
                                     UpdateResp t) {
                if (t != null) {
                    LogUtil.E("update res: " + t.res);
                    // res 1 shows a cancelable dialog. Its update button creates UpdateAppManager
                    // and calls checkUpdateInfo, and its second button only dismisses the dialog.
                    if ("1".equals(t.res)) {
                        android_url = t.android_url;
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity());
                        builder.setTitle("发现新版本!");
                        builder.setMessage(R.string.update);
                        builder.setNegativeButton("立即更新",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        updateManager = new UpdateAppManager(
                                                getActivity(),
                                                android_url);
                                        updateManager
                                                .checkUpdateInfo();
                                    }
                                });
                        builder.setPositiveButton("稍后再说",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else if ("9".equals(t.res)) {
                        android_url = t.android_url;
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity());
                        builder.setTitle("发现新版本！");
                        builder.setMessage(R.string.update);
                        builder.setCancelable(false);
                        builder.setNegativeButton("马上更新",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        updateManager = new UpdateAppManager(
                                                getActivity(), android_url);
                                        updateManager.checkUpdateInfo();
                                    }
                                });
                        builder.create().show();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
            }
        });
    }
}
