/*
 * Holds start and len strings, an id_user, and time_start and time_end strings.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class YeJiReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;
    public String time_start;
    public String time_end;
}
