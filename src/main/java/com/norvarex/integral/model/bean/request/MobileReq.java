/*
 * Holds id_equipment, phone and sign strings beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MobileReq extends BaseReq implements Serializable {
    public String id_equipment;
    public String phone;
    public String sign;
}
