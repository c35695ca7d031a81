/*
 * Holds one id_shop string beside BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ShopDeleteReq extends BaseReq implements Serializable {
    public String id_shop;
}
