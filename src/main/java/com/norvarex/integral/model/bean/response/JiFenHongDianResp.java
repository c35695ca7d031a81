/*
 * Response carrying two flag strings, flag_choujiang and flag_zxhd, beside res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class JiFenHongDianResp extends BaseResp implements Serializable{

    public String flag_choujiang;

    public String flag_zxhd;
}
