/*
 * An id and name string pair for one complaint category, both filled only by deserialization and
 * null when the key is absent.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应吐槽分类信息
 *
 * id_drop is sent back as TuCaoReq.flag_type.
 */
public class DropsObj implements Serializable {

	/**
	 * 响应--吐槽分类--分类id
	 */
	private String id_drop;

	/**
	 * 响应--吐槽分类--分类名称
	 */
	private String name_drop;

	public String getId_drop() {
		return id_drop;
	}

	public String getName_drop() {
		return name_drop;
	}

	@Override
	public String toString() {
		return "DropsObj [id_drop=" + id_drop + ", name_drop=" + name_drop + "]";
	}

}
