/*
 * Response holding a list of WheelsObj entries in wheels, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.WheelsObj;

import java.io.Serializable;
import java.util.List;

public class ChouJiangResp extends BaseResp implements Serializable {

    public List<WheelsObj> wheels;
}
