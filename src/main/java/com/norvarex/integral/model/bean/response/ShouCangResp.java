/*
 * Response adding nothing to BaseResp; its result is read from res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ShouCangResp extends BaseResp implements Serializable {
}
