/*
 * Response carrying image, title, content and url strings beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class QuYuPaiMingResp extends BaseResp implements Serializable{

    public String image;
    public String title;
    public String content;
    public String url;

}
