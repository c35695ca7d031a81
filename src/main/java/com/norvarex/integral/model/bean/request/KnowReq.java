/*
 * Declares nothing; only the three BaseReq fields are carried.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class KnowReq extends BaseReq implements Serializable {
}
