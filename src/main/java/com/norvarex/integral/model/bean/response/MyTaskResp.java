/*
 * Response holding a list of MyTaskObj entries in rules, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.MyTaskObj;

import java.io.Serializable;
import java.util.List;

public class MyTaskResp extends BaseResp implements Serializable {

    public List<MyTaskObj> rules;

}
