/*
 * Response holding a list of ShopInfoObj entries in shop_info, alongside the inherited res and
 * msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.ShopInfoObj;

import java.io.Serializable;
import java.util.List;

public class GetShopResp extends BaseResp implements Serializable{

    public List<ShopInfoObj> shop_info;

}
