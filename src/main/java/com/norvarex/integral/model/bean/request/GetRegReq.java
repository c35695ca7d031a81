/*
 * Adds no fields of its own; only BaseReq's three are present.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetRegReq extends BaseReq implements Serializable {
}
