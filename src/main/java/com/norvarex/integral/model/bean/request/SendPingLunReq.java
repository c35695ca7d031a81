/*
 * Holds id_user, id_whiff and a content string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class SendPingLunReq extends BaseReq implements Serializable {
    public String id_user;
    public String id_whiff;
    public String content;
}
