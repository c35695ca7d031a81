/*
 * Response carrying a single product_name string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class GetCodeNameResp extends BaseResp implements Serializable {

    public String product_name;

}
