/*
 * Response carrying a single know string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class KnowResp extends BaseResp implements Serializable{

    public String know;
}
