/*
 * Serializable holder for one task entry with three private strings: a remark, a task flag and a
 * point value; accessors pass values through unchanged and toString lists all three.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 我的任务详细信息
 * 
 */

public class MyTaskObj implements Serializable {
	/**
	 * 响应--我的任务--信息--备注
	 */
	private String remark_rule;

	/**
	 * 响应--我的任务--信息--任务标记
	 */
	private String flag_task;
	
	/**
	 * 响应--我的任务--信息--积分
	 */
	private String point;

	public String getRemark_rule() {
		return remark_rule;
	}

	public void setRemark_rule(String remark_rule) {
		this.remark_rule = remark_rule;
	}

	public String getFlag_task() {
		return flag_task;
	}

	public void setFlag_task(String flag_task) {
		this.flag_task = flag_task;
	}

	/**
	 * The point value is text; parse it before adding task points together.
	 */
	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	@Override
	public String toString() {
		// Unset fields print as null.
		return "MyTaskObj [remark_rule=" + remark_rule + ", flag_task="
				+ flag_task + ", point=" + point + "]";
	}
}
