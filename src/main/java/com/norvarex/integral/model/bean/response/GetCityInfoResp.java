/*
 * Response holding a list of AreasObj entries in areas, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.AreasObj;

import java.io.Serializable;
import java.util.List;

public class GetCityInfoResp extends BaseResp implements Serializable {

    public List<AreasObj> areas;
}
