/*
 * Holds id_user, addr, name_addr, phone_addr, id_addr and flag_default strings beside BaseReq's
 * code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class NewBuildaddrReq extends BaseReq implements Serializable {
    public String id_user;
    public String addr;
    public String name_addr;
    public String phone_addr;
    public String id_addr;
    public String flag_default;
}
