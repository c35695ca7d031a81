/*
 * Response adding no fields; only the inherited res and msg are present.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class MobileResp extends BaseResp implements Serializable {
}
