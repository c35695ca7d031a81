/*
 * Response carrying one content string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class FaSongDuanXinResp extends BaseResp implements Serializable{

    public String content;
}
