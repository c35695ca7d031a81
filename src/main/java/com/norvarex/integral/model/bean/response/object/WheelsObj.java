/*
 * Holds one wheel entry: its id, name, description, prizes, publish time and thumbnail, each as a
 * string that the accessors store and return unchanged. Nothing is parsed or checked, so a field
 * stays null until it is set.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/*
 * 轮盘
 */
public class WheelsObj implements Serializable {

	private String id_wheel; // 轮盘id
	private String name_wheel; // 轮盘名称
	private String description_wheel; // 轮盘描述
	/**
	 * Prizes are kept as a single string; any list inside it has to be split or parsed by the
	 * caller.
	 */
	private String awards_wheel; // 奖品
	/**
	 * The time is stored as received text; no date format is enforced here.
	 */
	private String time_pub; // 发布时间
	private String thumbnail_wheel; // 缩略图
	

	public String getId_wheel() {
		return id_wheel;
	}

	public void setId_wheel(String id_wheel) {
		this.id_wheel = id_wheel;
	}

	public String getName_wheel() {
		return name_wheel;
	}

	public void setName_wheel(String name_wheel) {
		this.name_wheel = name_wheel;
	}

	public String getDescription_wheel() {
		return description_wheel;
	}

	public void setDescription_wheel(String description_wheel) {
		this.description_wheel = description_wheel;
	}

	public String getAwards_wheel() {
		return awards_wheel;
	}

	public void setAwards_wheel(String awards_wheel) {
		this.awards_wheel = awards_wheel;
	}

	public String getTime_pub() {
		return time_pub;
	}

	public void setTime_pub(String time_pub) {
		this.time_pub = time_pub;
	}

	public String getThumbnail_wheel() {
		return thumbnail_wheel;
	}

	public void setThumbnail_wheel(String thumbnail_wheel) {
		this.thumbnail_wheel = thumbnail_wheel;
	}

	/**
	 * Includes all six fields; unset ones print as null.
	 */
	@Override
	public String toString() {
		return "WheelsObj [id_wheel=" + id_wheel + ", name_wheel="
				+ name_wheel + ", description_wheel=" + description_wheel
				+ ", awards_wheel=" + awards_wheel + ", time_pub=" + time_pub
				+ ", thumbnail_wheel=" + thumbnail_wheel + "]";
	}

	

	
}
