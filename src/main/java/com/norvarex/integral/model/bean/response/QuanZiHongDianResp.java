/*
 * Response carrying a single flag_quanzhi string beside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class QuanZiHongDianResp extends BaseResp implements Serializable{

    public String flag_quanzhi;

}
