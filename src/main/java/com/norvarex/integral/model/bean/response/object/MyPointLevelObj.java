/*
 * A level name and the points it requires, both as strings.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我的积分--等级信息
 *
 * Nothing reads MyPointResp.levels yet.
 */
public class MyPointLevelObj implements Serializable {

	/**
	 * 响应--等级--等级名称
	 */
	private String name_level;

	/**
	 * 响应--等级--等级所需积分
	 */
	private String point_level;

	public String getName_level() {
		return name_level;
	}

	/**
	 * Compare these as numbers, because as strings "900" sorts after "1000" since '9' > '1'.
	 */
	public String getPoint_level() {
		return point_level;
	}

	@Override
	public String toString() {
		return "MyPointLevelObj [name_level=" + name_level + ", point_level=" + point_level + "]";
	}

}
