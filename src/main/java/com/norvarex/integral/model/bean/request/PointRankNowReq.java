/*
 * Holds an id_user and a type string, the same as PointRankReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class PointRankNowReq extends BaseReq implements Serializable {
    public String id_user;
    public String type;
}
