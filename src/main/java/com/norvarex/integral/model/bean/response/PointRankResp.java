/*
 * Response carrying a single ranking_url string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class PointRankResp extends BaseResp implements Serializable{

    public String ranking_url;
}
