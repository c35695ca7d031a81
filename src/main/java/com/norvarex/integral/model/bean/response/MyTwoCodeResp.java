/*
 * Response carrying url and content strings plus a ScanMeObj in user, beside res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.ScanMeObj;

import java.io.Serializable;

public class MyTwoCodeResp extends BaseResp implements Serializable {

    public String url;
    public String content;
    public ScanMeObj user;
}
