/*
 * Holds an id_user; like DailySignReq it is Serializable only through BaseReq.
 */
package com.norvarex.integral.model.bean.request;

public class SignReq extends BaseReq {
    public String id_user;
}
