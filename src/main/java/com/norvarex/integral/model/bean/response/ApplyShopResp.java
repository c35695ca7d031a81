/*
 * Response type that adds no fields of its own; callers read only the inherited res and msg
 * strings.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ApplyShopResp extends BaseResp implements Serializable {

}
