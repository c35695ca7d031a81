/*
 * Holds pass and phone strings beside BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class RegisterReq extends BaseReq implements Serializable {
    public String pass;
    public String phone;
}
