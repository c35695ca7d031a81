/*
 * Pairs an id_prize string with an id_user string, as GetPrizeReq does.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ZoneDetailReq extends BaseReq implements Serializable {
    public String id_prize;
    public String id_user;
}
