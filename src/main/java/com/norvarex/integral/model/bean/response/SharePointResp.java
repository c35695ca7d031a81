/*
 * Response adding no fields beyond the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class SharePointResp extends BaseResp implements Serializable{
}
