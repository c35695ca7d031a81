/*
 * Response pairing a UserInfoObj in user with level name and shop name, address and area strings.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.UserInfoObj;

import java.io.Serializable;

public class GetInfoResp extends BaseResp implements Serializable{

    public UserInfoObj user;
    public String name_level;
    public String name_shop;
    public String addr_shop;
    public String area_shop;
    /**
     * temp_area is a separate string alongside area_shop; the code here does not relate the two.
     */
    public String temp_area;
}
