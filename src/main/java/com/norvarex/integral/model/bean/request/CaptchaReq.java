/*
 * Holds vcode, phone and pass strings beside BaseReq's code, id_user and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class CaptchaReq extends BaseReq implements Serializable {
    public String vcode;
    public String phone;
    public String pass;
}
