/*
 * One area as an id and name string pair. With no setters, the fields come only from
 * deserialization, and a missing key leaves null.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应地区信息（省、市、县共用）
 * 
 */
public class AreasObj implements Serializable {

	/**
	 * 响应--地区--地区id
	 */
	private String id_area;

	/**
	 * 响应--地区--地区名称
	 */
	private String name_area;

	public String getId_area() {
		return id_area;
	}

	public String getName_area() {
		return name_area;
	}

	@Override
	public String toString() {
		return "AreasObj [id_area=" + id_area + ", name_area=" + name_area + "]";
	}

}
