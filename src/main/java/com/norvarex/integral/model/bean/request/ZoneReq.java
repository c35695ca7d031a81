/*
 * Holds start, len, id_user and sort strings and its own code field, which hides BaseReq's code.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ZoneReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String code;
    public String id_user;
    public String sort;
}
