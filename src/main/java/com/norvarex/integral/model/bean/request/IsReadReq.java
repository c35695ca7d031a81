/*
 * Holds a type, an id_notice and a user id, all as strings.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class IsReadReq extends BaseReq implements Serializable {
    public String type;
    public String id_notice;
    public String id_user;
}
