/*
 * Holds start and len strings, plus a type string and an id_user.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MessageReq extends BaseReq implements Serializable {
    public String start;
    public String type;
    public String id_user;
    public String len;
}
