/*
 * Response carrying a single url string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class LuckyDetailResp extends BaseResp implements Serializable{

    public String url;
}
