/*
 * Response with no extra fields beyond the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class PayResp extends BaseResp implements Serializable{
}
