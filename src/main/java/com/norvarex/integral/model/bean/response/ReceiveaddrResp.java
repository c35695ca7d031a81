/*
 * Response holding a list of AddrsObj entries, unlike DeliveryaddrResp, which holds a single one.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.AddrsObj;

import java.io.Serializable;
import java.util.List;

public class ReceiveaddrResp extends BaseResp implements Serializable{

    public List<AddrsObj> addrs;
}
