/*
 * Response carrying six numbered content strings and a rule string beside the inherited res and
 * msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class MyLevelResp extends BaseResp implements Serializable {

    public String content1;
    public String content2;
    public String content3;
    public String content4;
    public String content5;
    public String content6;
    public String rule;
}
