/*
 * Holds start, len and id_user strings beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetShopReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;
}
