/*
 * One repair shop as an id and name string pair, filled only by deserialization; an absent key
 * leaves its getter returning null.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应维修店信息
 * 
 */
public class FixShopObj implements Serializable {

	/**
	 * 响应--维修店--维修店id
	 */
	private String id_shop;

	/**
	 * 响应--维修店--维修店名称
	 */
	private String name_shop;

	public String getId_shop() {
		return id_shop;
	}

	public String getName_shop() {
		return name_shop;
	}

	@Override
	public String toString() {
		return "FixShopObj [id_shop=" + id_shop + ", name_shop=" + name_shop + "]";
	}

}
