/*
 * The user's own recommender as a name and phone string pair, set only by deserialization; either
 * getter returns null when its key is absent.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我的推荐人
 *
 * Nothing reads GetMyRecommendResp.user yet.
 */
public class RecommendObj implements Serializable {

	/**
	 * 响应--推荐人--推荐人名字
	 */
	private String name_user;

	/**
	 * 响应--推荐人--推荐人电话
	 */
	private String phone;

	public String getName_user() {
		return name_user;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public String toString() {
		return "RecommendObj [name_user=" + name_user + ", phone=" + phone + "]";
	}

}
