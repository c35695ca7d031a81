/*
 * A yearly ranking row whose public fields are read and written directly, without accessors;
 * toString prints all three.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/*
 * 积分年度排行榜
 */
public class YearListObj implements Serializable {

	public String name_user; // 用户名

	public String ranking; // 排名

	public String point_list;// 当前周期内积分

	

	@Override
	public String toString() {
		return "YearListObj [name_user=" + name_user + ", ranking=" + ranking
				+ ", point_list=" + point_list + "]";
	}

	
}
