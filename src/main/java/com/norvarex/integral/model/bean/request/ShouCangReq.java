/*
 * Holds a single id_whiff string, the same shape as GetShareReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class ShouCangReq extends BaseReq implements Serializable {
    public String id_whiff;
}
