package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

/**
 * 版本更新的响应
 * 
 */
public class UpdateResp extends BaseResp implements Serializable {
	/**
	 * 响应--安卓升级URL
	 */
	public String android_url;
	
	/**
	 * 响应--IOS升级URL
	 */
	public String ios_url;
}
