/*
 * Holds a phone string and an id_user string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MyRecommendTwoReq extends BaseReq implements Serializable {
    public String phone;
    public String id_user;
}
