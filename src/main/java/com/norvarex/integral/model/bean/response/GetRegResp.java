/*
 * Response carrying two strings, content and content1, beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class GetRegResp extends BaseResp implements Serializable{

    public String content;
    public String content1;
}
