/*
 * Holds a user id, flag_type, the jhzx name, phone, number and content, an id_drop and an image,
 * all as strings.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class CommuReq extends BaseReq implements Serializable {
    public String id_user;
    public String flag_type;
    public String name_jhzx;
    public String phone_jhzx;
    public String num_jhzx;
    public String content_jhzx;
    public String id_drop;
    public String image;
}
