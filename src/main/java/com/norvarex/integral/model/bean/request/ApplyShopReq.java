/*
 * Holds a shop name, address, area id, user id and one image string on top of the fields BaseReq
 * supplies.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

////////  请求包类，结构与json格式保持一致
public class ApplyShopReq extends BaseReq implements Serializable{
    public String name_shop;
    public String addr_shop;
    public String id_user;
    public String id_area ;
    public String image0;
}
