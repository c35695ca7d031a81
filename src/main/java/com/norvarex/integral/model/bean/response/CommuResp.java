/*
 * Response adding nothing to BaseResp, so only res and msg carry data.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class CommuResp extends BaseResp implements Serializable{


}
