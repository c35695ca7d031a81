/*
 * Carries one id_area string together with BaseReq's code and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetCityInfoReq extends BaseReq implements Serializable {
    public String id_area;
}
