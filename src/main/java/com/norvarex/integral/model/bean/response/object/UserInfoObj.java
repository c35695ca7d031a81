/*
 * Holds one user's profile as plain strings: phone, avatar, nickname, sex, birth date, real name,
 * shop, level, current and historical points, and a region plus a detailed address. The accessors
 * copy values in and out with no parsing, checks or defaults, so every field starts null until it
 * is set. Unlike UserObj it carries no user id but adds phone and the three region ids. All fields
 * are strings, so the class serializes with Java serialization as declared.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class UserInfoObj implements Serializable {
	
	private String phone; // 手机号
	private String head;// 头像
	private String nickname; // 昵称
	private String flag_sex;// 性别
	private String birth; // 生日
	private String name_user; // 真实姓名
	private String id_shop; // 门店

	/**
	 * Level and both point values are text, not numbers, so any comparison or sum needs parsing
	 * first, and the caller must handle a null or non-numeric value.
	 */
	private String level; // 等级
	private String point_now; // 当前积分值
	private String point_his;// 历史积分值

	/**
	 * The county, city and province values are ids, not names, and are set on their own; nothing
	 * here checks that they agree with each other.
	 */
	private String id_county;// 区
	private String id_city; // 市
	private String id_province; // 省
	private String address;// 详细地址

	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	
	public String getId_county() {
		return id_county;
	}

	public void setId_county(String id_county) {
		this.id_county = id_county;
	}

	public String getId_city() {
		return id_city;
	}

	public void setId_city(String id_city) {
		this.id_city = id_city;
	}

	public String getId_province() {
		return id_province;
	}

	public void setId_province(String id_province) {
		this.id_province = id_province;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	/**
	 * Prints head last although it is declared second; an unset field shows as the text null.
	 */
	@Override
	public String toString() {
		return "UserInfoObj [phone=" + phone + ", nickname=" + nickname
				+ ", flag_sex=" + flag_sex + ", birth=" + birth
				+ ", name_user=" + name_user + ", id_shop=" + id_shop
				+ ", level=" + level + ", point_now=" + point_now
				+ ", point_his=" + point_his + ", id_county=" + id_county
				+ ", id_city=" + id_city + ", id_province=" + id_province
				+ ", address=" + address + ", head=" + head + "]";
	}
	
	
}
