/*
 * Holds one integral_code string, the same field ScanReq carries.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetCodeNameReq extends BaseReq implements Serializable {
    public String integral_code;
}
