/*
 * Holds id_user, time_start and time_end strings, the same fields as PointHistoryReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class MyExchangeReq extends BaseReq implements Serializable {
    public String id_user;
    public String time_start;
    public String time_end;
}
