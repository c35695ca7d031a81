package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应区县信息
 *
 * Nothing reads it yet. The keys follow ModifyShopResp.id_county/name_county.
 */
public class CountyObj implements Serializable {

	/**
	 * 响应--县--县id
	 */
	private String id_county;

	/**
	 * 响应--县--县名称
	 */
	private String name_county;

	public String getId_county() {
		return id_county;
	}

	public String getName_county() {
		return name_county;
	}

	@Override
	public String toString() {
		return "CountyObj [id_county=" + id_county + ", name_county=" + name_county + "]";
	}

}
