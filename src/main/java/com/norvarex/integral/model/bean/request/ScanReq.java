/*
 * Pairs an id_user string with an integral_code string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ScanReq extends BaseReq implements Serializable {
    public String id_user;
    public String integral_code;
}
