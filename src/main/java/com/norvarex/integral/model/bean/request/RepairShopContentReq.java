/*
 * No fields of its own; holds only BaseReq's code, id_user and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class RepairShopContentReq extends BaseReq implements Serializable {
}
