/*
 * Holds id_shopcar, num_shopcar and id_prize; Serializable only through BaseReq.
 */
package com.norvarex.integral.model.bean.request;

public class ModifyShopCarReq extends BaseReq{
    public String id_shopcar ;
    public String num_shopcar;
    public String id_prize;
}
