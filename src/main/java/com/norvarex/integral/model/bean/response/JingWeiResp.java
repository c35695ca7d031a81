/*
 * Response with no extra fields; only res and msg carry data.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class JingWeiResp extends BaseResp implements Serializable{
}
