/*
 * Changes the share only for the short-message platform: its text becomes a string resource
 * followed by a URL whose id_user parameter is the current user id. The params of every other
 * platform pass through unchanged.
 */
package com.norvarex.integral.model.bean.callback;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.norvarex.integral.R;
import com.norvarex.integral.tools.Utils;

/**
 * 分享时的回调，可根据不同的平台自定义分享内容
 */
public class ShareContentCustomizer implements ShareContentCustomizeCallback {
    public String id_user;
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // The user id is read on every share rather than once, so a changed user id shows up in
        // the next share.
        id_user=Utils.getUserId();
        if(ShortMessage.NAME.equals(platform.getName())) {
           String text = platform.getContext().getString(R.string.shortmsgshare);

            paramsToShare.setImageUrl("");
            paramsToShare.setText(text + "http://203.0.113.10:8081/index.php?m=Recommended&a=index&id_user="+id_user+"&phone_my=&name_user_my=&id_shop_my=&send_type=share");
        }
    }

}
