/*
 * Holds start and len strings plus id_user and id_whiff beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class YiDianTongPingLunReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;
    public String id_whiff;
}
