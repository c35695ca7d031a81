/*
 * Pairs an id_user string with an id_prize string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ShopCarReq extends BaseReq implements Serializable {
    public String id_user;
    public String id_prize;
}
