/*
 * Response with no extra fields; its outcome is read from res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class FindPassResp extends BaseResp implements Serializable {
}
