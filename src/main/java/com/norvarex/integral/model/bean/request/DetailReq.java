/*
 * Carries one id_prize string with BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class DetailReq extends BaseReq implements Serializable {
    public String id_prize;
}
