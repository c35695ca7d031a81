/*
 * Response with current and historical point strings, a rule string, and lists of level and
 * history entries.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.MyPointHissObj;
import com.norvarex.integral.model.bean.response.object.MyPointLevelObj;

import java.io.Serializable;
import java.util.List;

public class MyPointResp extends BaseResp implements Serializable {

    public String point_now;
    public String point_his;
    public String rule;

    /**
     * levels holds MyPointLevelObj entries and hiss holds MyPointHissObj entries; both are
     * independent lists.
     */
    public List<MyPointLevelObj> levels;

    public List<MyPointHissObj> hiss;
}
