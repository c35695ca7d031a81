/*
 * Response carrying a ranking_url plus week, month, quarter and year strings beside res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class PointRankNowResp extends BaseResp implements Serializable{

    public String ranking_url;
    public String week;
    public String month;
    public String quarter;
    public String year;
}
