/*
 * Response holding a list of ShopCar entries in shopcar, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.ShopCar;

import java.io.Serializable;
import java.util.List;

public class ShopCarResp extends BaseResp implements Serializable {

    public List<ShopCar> shopcar;
}
