/*
 * Extends BaseResp with a single public url string, null until assigned.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class YiDianTongDetailResp extends BaseResp implements Serializable{
	
	public String url ;
}
