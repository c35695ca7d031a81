/*
 * Carries id_user and type strings, matching PointRankNowReq field for field.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class PointRankReq extends BaseReq implements Serializable {
    public String id_user;
    public String type;
}
