/*
 * Holds phone, id_user and name_user strings on top of BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class FaSongDuanXinReq extends BaseReq implements Serializable {
    public String phone;
    public String id_user;
    public String name_user;
}
