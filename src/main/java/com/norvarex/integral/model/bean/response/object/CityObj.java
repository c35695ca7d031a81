package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应城市信息
 *
 * Nothing reads it yet. The keys follow ModifyShopResp.id_city/name_city.
 */
public class CityObj implements Serializable {

	/**
	 * 响应--市--市id
	 */
	private String id_city;

	/**
	 * 响应--市--市名称
	 */
	private String name_city;

	public String getId_city() {
		return id_city;
	}

	public String getName_city() {
		return name_city;
	}

	@Override
	public String toString() {
		return "CityObj [id_city=" + id_city + ", name_city=" + name_city + "]";
	}

}
