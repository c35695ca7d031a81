/*
 * Holds ApplyShopReq's shop name, address, area, image and user id fields plus an id_shop string.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ModifyShopReq extends BaseReq implements Serializable {
    public String id_shop;
    public String id_user;
    public String name_shop;
    public String addr_shop;
    public String id_area;
    public String image0;
}
