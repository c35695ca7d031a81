/*
 * Holds an id_user string and is Serializable through BaseReq alone.
 */
package com.norvarex.integral.model.bean.request;

public class DailySignReq extends BaseReq{
    public String id_user;
}
