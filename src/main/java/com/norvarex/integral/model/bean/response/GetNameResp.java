/*
 * Response carrying a single name_user string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class GetNameResp extends BaseResp implements Serializable{

    public String name_user;
}
