/*
 * Response adding nothing to BaseResp beyond the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ScanLocationResp extends BaseResp implements Serializable{
}
