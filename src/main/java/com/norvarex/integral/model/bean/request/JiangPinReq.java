/*
 * Carries start, len and id_user strings on top of BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class JiangPinReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;
}
