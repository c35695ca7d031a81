/*
 * Holds id_user, var_lat and var_lon strings, the same fields as JingWeiReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ScanLocationReq extends BaseReq implements Serializable {
    public String id_user;
    public String var_lat;
    public String var_lon;
}
