/*
 * Response carrying product_name and points strings beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ScanResp extends BaseResp implements Serializable {

    public String product_name;

    public String points;
}
