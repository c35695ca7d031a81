/*
 * Holds only an id_user string besides what BaseReq provides.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MyPointReq extends BaseReq implements Serializable {
    public String id_user;
}
