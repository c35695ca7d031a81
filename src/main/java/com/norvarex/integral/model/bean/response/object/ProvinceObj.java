/*
 * A province's id and name as strings, filled only by deserialization; a missing key leaves null.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应省份信息
 *
 * Nothing reads it yet. The keys follow ModifyShopResp.id_province/name_province.
 */
public class ProvinceObj implements Serializable {

	/**
	 * 响应--省--省id
	 */
	private String id_province;

	/**
	 * 响应--省--省名称
	 */
	private String name_province;

	/**
	 * The id is text even when it looks numeric, so compare it with equals.
	 */
	public String getId_province() {
		return id_province;
	}

	public String getName_province() {
		return name_province;
	}

	@Override
	public String toString() {
		return "ProvinceObj [id_province=" + id_province + ", name_province=" + name_province + "]";
	}

}
