/*
 * Response carrying url, title, content and image strings beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class GetShareResp extends BaseResp implements Serializable{

    public String url;
    public String title;
    public String content;
    public String image;
}
