/*
 * Carries phone, pass and vcode strings beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class CreateUserReq extends BaseReq implements Serializable{
    public String phone;
    public String pass;
    public String vcode;
}
