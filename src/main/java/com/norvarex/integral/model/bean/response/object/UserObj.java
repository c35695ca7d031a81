/*
 * Holds a user record keyed by id_user, with real name, shop, level, points, sex, birth date,
 * avatar, address and nickname, all kept as strings. The accessors pass values through unchanged,
 * with no validation or defaults. Compared with UserInfoObj it adds the id, has no phone, and
 * keeps the address as one text value with no separate region ids.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class UserObj implements Serializable {
	/**
	 * The id is text, so compare it with equals rather than parsing it as a number.
	 */
	private String id_user; // user ID
	private String name_user; // 真实姓名
	private String id_shop; // 门店

	private String level; // 等级

	/**
	 * Point totals are strings; parse them before any arithmetic and allow for null when the value
	 * was never filled in.
	 */
	private String point_now; // 当前积累积分值
	private String point_his;// 历史积累积分
	private String flag_sex; // 性别
	private String birth; // 生日
	private String head; // 头像
	private String address;
	private String nickname;// 昵称

	

	public String getId_user() {
		return id_user;
	}

	public void setId_user(String id_user) {
		this.id_user = id_user;
	}

	public String getName_user() {
		return name_user;
	}

	public void setName_user(String name_user) {
		this.name_user = name_user;
	}

	public String getId_shop() {
		return id_shop;
	}

	public void setId_shop(String id_shop) {
		this.id_shop = id_shop;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPoint_now() {
		return point_now;
	}

	public void setPoint_now(String point_now) {
		this.point_now = point_now;
	}

	public String getPoint_his() {
		return point_his;
	}

	public void setPoint_his(String point_his) {
		this.point_his = point_his;
	}

	public String getFlag_sex() {
		return flag_sex;
	}

	public void setFlag_sex(String flag_sex) {
		this.flag_sex = flag_sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Lists every field in declaration order; unset fields show as null.
	 */
	@Override
	public String toString() {
		return "UserObj [id_user=" + id_user + ", name_user=" + name_user
				+ ", id_shop=" + id_shop + ", level=" + level + ", point_now="
				+ point_now + ", point_his=" + point_his + ", flag_sex="
				+ flag_sex + ", birth=" + birth + ", head=" + head
				+ ", address=" + address + ", nickname=" + nickname + "]";
	}

	

	

	

}
