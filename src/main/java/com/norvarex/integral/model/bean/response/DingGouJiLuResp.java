/*
 * Response holding a list of OrderObj entries in order, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.OrderObj;

import java.io.Serializable;
import java.util.List;

public class DingGouJiLuResp extends BaseResp implements Serializable{

    public List<OrderObj> order;

}
