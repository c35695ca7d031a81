/*
 * Response pairing a UserObj in user with level, shop, phone, address and type strings.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.UserObj;

import java.io.Serializable;

public class MyInfoResp extends BaseResp implements Serializable {
    public UserObj user;
    public String name_level;
    public String name_shop;
    public String phone;
    public String addr;
    public String type;

    public String achievements;//我的业绩
    public String achievements_no;

    /**
     * flag_wytc and win_type are held as plain strings, with no parsing in this class.
     */
    public String flag_wytc;
    public String win_type;

}
