/*
 * Response holding a list of MyRecommendObj entries in recommendeds, alongside the inherited res
 * and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.MyRecommendObj;

import java.io.Serializable;
import java.util.List;

public class MyRecommendThreeResp extends BaseResp implements Serializable{

    public List<MyRecommendObj> recommendeds;
}
