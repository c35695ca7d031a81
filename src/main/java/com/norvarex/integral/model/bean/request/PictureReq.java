/*
 * Pairs an id_user string with a head string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class PictureReq extends BaseReq implements Serializable {
    public String id_user;
    public String head;
}
