/*
 * Holds start and len strings, a flag_type string and an id_user string.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class DingGouJiLuReq extends BaseReq implements Serializable {
    public String start;
    public String id_user;
    public String len;
    public String flag_type;
}
