/*
 * Response carrying content and content_photo strings beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class RepairShopContentResp extends BaseResp implements Serializable{

    public String content;
    public String content_photo;
}
