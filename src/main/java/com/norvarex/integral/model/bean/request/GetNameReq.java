/*
 * Holds one phone string on top of BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetNameReq extends BaseReq implements Serializable {

    public String phone;
}
