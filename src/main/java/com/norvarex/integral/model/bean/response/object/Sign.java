/*
 * Serializable holder for one sign-in record: points, date and a flag, all private strings with
 * pass-through accessors and a toString over the three fields.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 我的签到记录的详细信息
 * 
 */

public class Sign implements Serializable {
	/**
	 * 响应--我的签到--记录--签到积分值
	 */
	private String point_sign ;
	
	/**
	 * 响应--我的签到--记录--签到时间
	 */
	private String date_sign ; 
	
	/**
	 * 响应--我的签到--记录--签到标记
	 */
	private String flag_point ;

	/**
	 * Points stay text; parse before totalling several records.
	 */
	public String getPoint_sign() {
		return point_sign;
	}

	public void setPoint_sign(String point_sign) {
		this.point_sign = point_sign;
	}

	public String getDate_sign() {
		return date_sign;
	}

	public void setDate_sign(String date_sign) {
		this.date_sign = date_sign;
	}

	public String getFlag_point() {
		return flag_point;
	}

	public void setFlag_point(String flag_point) {
		this.flag_point = flag_point;
	}

	@Override
	public String toString() {
		// Unset fields print as null.
		return "Sign [point_sign=" + point_sign + ", date_sign="
				+ date_sign + ", flag_point=" + flag_point + "]";
	}
	
}
