/*
 * Holds id_user with time_start and time_end strings, as MyExchangeReq does.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class PointHistoryReq extends BaseReq implements Serializable {
    public String id_user;
    public String time_start;
    public String time_end;
}
