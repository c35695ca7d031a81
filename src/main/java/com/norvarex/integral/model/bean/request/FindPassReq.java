/*
 * Carries phone, pass and vcode, the same fields CreateUserReq declares.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class FindPassReq extends BaseReq implements Serializable {
    public String phone;
    public String pass;
    public String vcode;
}
