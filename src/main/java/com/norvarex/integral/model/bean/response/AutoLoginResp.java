/*
 * Response carrying id_user, name_user and is_update strings beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class AutoLoginResp extends BaseResp implements Serializable {

    public String id_user;
    public String name_user;
    public String is_update;

}
