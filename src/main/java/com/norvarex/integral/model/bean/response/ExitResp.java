/*
 * Response adding no fields; only res and msg are available to callers.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ExitResp extends BaseResp implements Serializable {

}
