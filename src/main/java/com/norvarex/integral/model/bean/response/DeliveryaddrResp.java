/*
 * Response wrapping a single AddrsObj in addrs, alongside the inherited res and msg strings.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.AddrsObj;

import java.io.Serializable;

public class DeliveryaddrResp extends BaseResp implements Serializable{

    public AddrsObj addrs;

}
