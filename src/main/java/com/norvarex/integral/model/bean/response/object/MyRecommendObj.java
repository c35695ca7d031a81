/*
 * One person the user recommended, with name, phone and recommendation time, all strings set by
 * deserialization.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我推荐的人
 *
 * Nothing reads MyRecommendThreeResp.recommendeds yet.
 */
public class MyRecommendObj implements Serializable {

	/**
	 * 响应--我的推荐--被推荐人名字
	 */
	private String name_user;

	/**
	 * 响应--我的推荐--被推荐人电话
	 */
	private String phone;

	/**
	 * 响应--我的推荐--推荐时间
	 */
	private String time_recommended;

	public String getName_user() {
		return name_user;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returned unparsed, and null when the key is missing, so any date handling must happen at the
	 * caller.
	 */
	public String getTime_recommended() {
		return time_recommended;
	}

	@Override
	public String toString() {
		return "MyRecommendObj [name_user=" + name_user + ", phone=" + phone
				+ ", time_recommended=" + time_recommended + "]";
	}

}
