/*
 * Holds one id_bill string beside BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class TuiHuoReq extends BaseReq implements Serializable {
    public String id_bill;
}
