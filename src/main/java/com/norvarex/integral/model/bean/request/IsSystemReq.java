/*
 * Holds one phone string, the same field GetNameReq declares.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class IsSystemReq extends BaseReq implements Serializable {
    public String phone;
}
