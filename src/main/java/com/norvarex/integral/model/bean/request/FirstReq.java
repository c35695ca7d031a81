/*
 * Holds user id, name_user, phone, shop id, position id and address strings beside BaseReq's
 * fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class FirstReq extends BaseReq implements Serializable {
    public String id_user;
    public String name_user;
    public String phone;
    public String id_shop;
    public String id_position;
    public String address;
}
