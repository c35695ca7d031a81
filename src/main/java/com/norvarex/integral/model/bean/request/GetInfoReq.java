/*
 * Holds a single id_user string beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetInfoReq extends BaseReq implements Serializable {
    public String id_user;
}
