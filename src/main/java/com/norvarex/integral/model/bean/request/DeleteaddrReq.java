/*
 * Holds id_user and id_addr strings beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class DeleteaddrReq extends BaseReq implements Serializable {
    public String id_user;
    public String id_addr;
}
