/*
 * Holds a single id_whiff string beside BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetShareReq extends BaseReq implements Serializable {
    public String id_whiff;
}
