/*
 * Pairs an id_wheel string with an id_user string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class LuckyDetailReq extends BaseReq implements Serializable {
    public String id_wheel;
    public String id_user;
}
