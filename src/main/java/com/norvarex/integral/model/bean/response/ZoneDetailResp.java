/*
 * Same shape as YiDianTongDetailResp: BaseResp plus one public url string.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class ZoneDetailResp extends BaseResp implements Serializable{
	
	public String url ;
}
