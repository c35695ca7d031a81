/*
 * One point-history row of time, points and note, all as strings. The field names must equal the
 * json keys, because deserialization matches by name and a renamed field would stay null.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我的积分--积分历史
 * 
 */
public class MyPointHissObj implements Serializable {

	/**
	 * 响应--积分历史--时间
	 */
	private String time_his;

	/**
	 * 响应--积分历史--积分
	 */
	private String point;

	/**
	 * 响应--积分历史--类型说明
	 */
	private String remark_his;

	public String getTime_his() {
		return time_his;
	}

	public String getPoint() {
		return point;
	}

	public String getRemark_his() {
		return remark_his;
	}

	@Override
	public String toString() {
		return "MyPointHissObj [time_his=" + time_his + ", point=" + point
				+ ", remark_his=" + remark_his + "]";
	}

}
