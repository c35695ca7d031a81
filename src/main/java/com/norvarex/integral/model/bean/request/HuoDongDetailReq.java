/*
 * Carries an id_message string and a url string beside BaseReq's fields.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class HuoDongDetailReq extends BaseReq implements Serializable {
    public String id_message;
    public String url;
}
