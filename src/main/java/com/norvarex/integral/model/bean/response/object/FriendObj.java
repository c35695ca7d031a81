/*
 * Serializable holder for one user record with six private text fields, each with a getter and
 * setter that store and return values unchanged. toString reports fields in declaration order,
 * which differs from the order of the accessor pairs, where the id_referees pair comes last.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class FriendObj implements Serializable{
	/**
	 * 响应--我的好友信息--id_user
	 */
	private String id_user;
	
	/**
	 * 响应--我的好友信息--推荐人
	 */
	private String id_referees;
	
	/**
	 * 获取头像--head
	 */
	private String head;
	
	/**
	 * 响应--我的好友信息--name_user
	 */
	private String name_user;
	
	/**
	 * 响应--我的好友信息--point_his
	 */
	private String point_his;
	
	/**
	 * 响应--我的好友信息--电话
	 */
	private String phone;

	public String getId_user() {
		return id_user;
	}

	public void setId_user(String id_user) {
		this.id_user = id_user;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getName_user() {
		return name_user;
	}

	public void setName_user(String name_user) {
		this.name_user = name_user;
	}

	/**
	 * Point history stays a string; convert it before any numeric use.
	 */
	public String getPoint_his() {
		return point_his;
	}

	public void setPoint_his(String point_his) {
		this.point_his = point_his;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getId_referees() {
		return id_referees;
	}

	public void setId_referees(String id_referees) {
		this.id_referees = id_referees;
	}

	@Override
	public String toString() {
		// Unset fields print as null inside the brackets.
		return "FriendObj [id_user=" + id_user + ", id_referees="
				+ id_referees + ", head=" + head + ", name_user=" + name_user
				+ ", point_his=" + point_his + ", phone=" + phone + "]";
	}
	
}
