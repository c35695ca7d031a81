/*
 * Holds start and len strings along with an id_user string.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetFriendListReq extends BaseReq implements Serializable {
    public String start;
    public String len;
    public String id_user;
}
