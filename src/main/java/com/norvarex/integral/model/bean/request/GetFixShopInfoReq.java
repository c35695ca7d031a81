/*
 * Carries one id_area string, the same shape as GetCityInfoReq.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetFixShopInfoReq extends BaseReq implements Serializable {
    public String id_area;
}
