/*
 * Response pairing a JiangPinLingQuObj prize with the four string fields of an address record.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.JiangPinLingQuObj;

import java.io.Serializable;

public class GetPrizeResp extends BaseResp implements Serializable {

    public JiangPinLingQuObj prize;
    /**
     * These address fields carry the same names as those in BuyResp and RewardResp.
     */
    public String addr;
    public String id_addr;
    public String name_addr;
    public String phone_addr;
}
