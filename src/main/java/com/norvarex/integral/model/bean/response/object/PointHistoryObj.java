package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应积分历史信息
 *
 * The time key is his_time here, while MyPointHissObj uses time_his.
 */
public class PointHistoryObj implements Serializable {

	/**
	 * 响应--积分历史--时间
	 */
	private String his_time;

	/**
	 * 响应--积分历史--积分
	 */
	private String point;

	/**
	 * 响应--积分历史--类型说明
	 */
	private String remark_his;

	public String getHis_time() {
		return his_time;
	}

	public String getPoint() {
		return point;
	}

	public String getRemark_his() {
		return remark_his;
	}

	@Override
	public String toString() {
		return "PointHistoryObj [his_time=" + his_time + ", point=" + point
				+ ", remark_his=" + remark_his + "]";
	}

}
