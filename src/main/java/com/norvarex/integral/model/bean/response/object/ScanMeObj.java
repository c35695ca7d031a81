package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我的二维码--用户信息
 *
 * head is a path after qian_zhui, "" when there is none.
 */
public class ScanMeObj implements Serializable {

	/**
	 * 响应--二维码用户--名字
	 */
	private String name_user;

	/**
	 * 响应--二维码用户--电话
	 */
	private String phone;

	/**
	 * 响应--二维码用户--头像
	 */
	private String head;

	public String getName_user() {
		return name_user;
	}

	public String getPhone() {
		return phone;
	}

	public String getHead() {
		return head;
	}

	@Override
	public String toString() {
		return "ScanMeObj [name_user=" + name_user + ", phone=" + phone + ", head=" + head + "]";
	}

}
