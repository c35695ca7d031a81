/*
 * A friend's name, phone and historical points, all as strings filled by deserialization.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应好友详细信息
 * 
 */
public class FriendDetailObj implements Serializable {

	/**
	 * 响应--好友详情--好友名字
	 */
	private String name_user;

	/**
	 * 响应--好友详情--好友电话
	 */
	private String phone;

	/**
	 * 响应--好友详情--好友历史积分
	 */
	private String point_his;

	public String getName_user() {
		return name_user;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The points stay text, so sums or comparisons need a numeric parse first.
	 */
	public String getPoint_his() {
		return point_his;
	}

	@Override
	public String toString() {
		return "FriendDetailObj [name_user=" + name_user + ", phone=" + phone
				+ ", point_his=" + point_his + "]";
	}

}
