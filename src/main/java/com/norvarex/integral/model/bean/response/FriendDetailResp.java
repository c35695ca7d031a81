/*
 * Response pairing a FriendDetailObj in user with level name, shop name and shop address strings.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.FriendDetailObj;

import java.io.Serializable;

public class FriendDetailResp extends BaseResp implements Serializable{

    public FriendDetailObj user;

    /**
     * These three strings sit beside user rather than inside it.
     */
    public String name_level;
    public String name_shop;
    public String addr_shop;

}
