/*
 * Holds id_wheel_w, id_user, id_prize and id_addr strings together beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class JiangPinTiJiaoReq extends BaseReq implements Serializable {
    public String id_wheel_w;
    public String id_user;
    public String id_prize;
    public String id_addr;
}
