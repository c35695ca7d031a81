/*
 * Response carrying the four string fields of an address record, with a toString for display.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class RewardResp extends BaseResp implements Serializable {

    public String addr;
    public String id_addr;
    public String name_addr;
    public String phone_addr;

    /**
     * The output lists only these four fields and leaves out the inherited res and msg; a null
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "BuyResp [addr=" + addr + ", id_addr=" + id_addr + ", name_addr=" + name_addr
                + ", phone_addr=" + phone_addr + "]";
    }
}
