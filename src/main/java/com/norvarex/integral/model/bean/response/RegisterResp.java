/*
 * Response adding no fields; only res and msg carry its result.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class RegisterResp extends BaseResp implements Serializable{
}
