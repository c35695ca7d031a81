/*
 * Carries only an id_user; MyRecommendTwoReq adds a phone to it.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetMyREcommendTwoReq extends BaseReq implements Serializable {
    public String id_user;
}
