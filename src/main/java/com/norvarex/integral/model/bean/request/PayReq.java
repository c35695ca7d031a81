/*
 * Holds id_user, points and id_addr; points is kept as a string.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class PayReq extends BaseReq implements Serializable {
    public String id_user;
    public String points;
    public String id_addr;

}
