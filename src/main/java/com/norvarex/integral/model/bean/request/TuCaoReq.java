/*
 * Holds id_user, flag_type and a content string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class TuCaoReq extends BaseReq implements Serializable {
    public String id_user;
    public String flag_type;
    public String content;
}
