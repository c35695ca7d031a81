/*
 * Response with no extra fields; its result is read from res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class CreateUserResp extends BaseResp implements Serializable {
}
