/*
 * Carries one id_order string along with BaseReq's code, user id and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class DeleteDingGouReq extends BaseReq implements Serializable {
    public String id_order;
}
