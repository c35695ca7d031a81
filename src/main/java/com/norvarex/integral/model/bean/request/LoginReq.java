/*
 * Holds user_equipment, id_equipment, phone and pass strings beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class LoginReq extends BaseReq implements Serializable {
    public String user_equipment;
    public String id_equipment;
    public String phone;
    public String pass;
}
