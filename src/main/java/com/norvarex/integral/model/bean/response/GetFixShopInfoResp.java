/*
 * Response holding a list of FixShopObj entries in shops, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.FixShopObj;

import java.io.Serializable;
import java.util.List;

public class GetFixShopInfoResp extends BaseResp implements Serializable {

    public List<FixShopObj> shops;
}
