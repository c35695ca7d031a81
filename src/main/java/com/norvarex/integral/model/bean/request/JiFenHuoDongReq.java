/*
 * Holds start, len and id_user, all as strings, beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class JiFenHuoDongReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;

}
