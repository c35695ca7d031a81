/*
 * Holds a single id_user string on top of BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MyTaskReq extends BaseReq implements Serializable {
    public String id_user;
}
