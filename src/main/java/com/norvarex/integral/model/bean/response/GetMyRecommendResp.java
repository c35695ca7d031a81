/*
 * Response pairing a RecommendObj in user with a time_recommended string and a shop name string.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.RecommendObj;

import java.io.Serializable;

public class GetMyRecommendResp extends BaseResp implements Serializable {

    public RecommendObj user;
    public String time_recommended;

    public String name_shop;

}
