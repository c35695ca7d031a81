/*
 * Login response carrying sid, user id, name, head and phone, a position id, and shop id and name
 * strings.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class LoginResp extends BaseResp implements Serializable{

    public String sid;
    public String id_user;
    public String name_user;
    public String head;
    public String phone;
    public String id_position;
    public String id_shop;
    public String name_shop;
    /**
     * The province, city and county names, id_area, address and area_shop are all held as separate
     * strings.
     */
    public String name_province;
    public String name_city;
    public String name_county;
    public String id_area;
    public String address;
    public String area_shop;
}
