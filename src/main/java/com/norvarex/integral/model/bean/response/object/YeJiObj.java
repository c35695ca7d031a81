/*
 * Holds one ranking record: its type, a time value, the achievement amount and the user name, all
 * as strings passed through the accessors unchanged.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/*
 * 排行榜业绩及其他奖励
 */
public class YeJiObj implements Serializable {

	private String flag_type;// 业绩类别

	private String time_his;// 时间

	/**
	 * The achievement is text; parse it before ranking or adding values.
	 */
	private String achievement;// 业绩

	private String name_user; // 用户名

	

	public String getFlag_type() {
		return flag_type;
	}

	public void setFlag_type(String flag_type) {
		this.flag_type = flag_type;
	}

	public String getTime_his() {
		return time_his;
	}

	public void setTime_his(String time_his) {
		this.time_his = time_his;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	

	public String getName_user() {
		return name_user;
	}

	public void setName_user(String name_user) {
		this.name_user = name_user;
	}

	@Override
	public String toString() {
		return "YeJiObj [flag_type=" + flag_type + ", time_his=" + time_his
				+ ", achievement=" + achievement + ", name_user=" + name_user
				+ "]";
	}

	
}
