/*
 * Response carrying one content string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class GetTuiJianResp extends BaseResp implements Serializable{

    public String content;
}
