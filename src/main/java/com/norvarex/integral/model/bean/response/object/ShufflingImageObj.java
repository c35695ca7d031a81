package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 视点宣传图的信息
 * 
 */
public class ShufflingImageObj implements Serializable {

	/**
	 * 响应--宣传图--宣传id
	 */
	public String id_message;
	
	/**
	 * 响应--宣传图--url
	 */
	public String url_roll;
}
