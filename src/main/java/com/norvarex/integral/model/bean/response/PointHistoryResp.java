/*
 * Response holding a list of PointHistoryObj entries with time_start and time_end strings beside
 * it.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.PointHistoryObj;

import java.io.Serializable;
import java.util.List;

public class PointHistoryResp extends BaseResp implements Serializable {

    public List<PointHistoryObj> hiss;
    public String time_start;
    public String time_end;

}
