/*
 * Holds a single id_user string, the same shape as DeliveryaddrReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetReceiveAddrReq extends BaseReq implements Serializable{
    public String id_user;
}
