/*
 * Holds only an id_user field, declared apart from BaseReq's pre-filled one.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class BuyReq extends BaseReq implements Serializable {
    public String id_user;
}
