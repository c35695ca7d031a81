/*
 * Serializable holder for one order record with four private text fields: prize name, order time,
 * delivery time and delivery flag. Accessors store and return values unchanged, and toString lists
 * all four fields in declaration order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应兑换实物订单信息
 * 
 */
public class GoodsObj implements Serializable {

	/**
	 * 响应--兑换实物订单信息--礼品名字
	 */
	private String name_prize;

	/**
	 * 响应--兑换实物订单信息--时间订单
	 */
	private String time_bill;

	/**
	 * 响应--兑换实物订单信息--时间配送时间
	 */
	private String time_delivery;

	/**
	 * 响应--兑换实物订单信息--标记交货
	 */
	private String flag_delivery;

	public String getName_prize() {
		return name_prize;
	}

	public void setName_prize(String name_prize) {
		this.name_prize = name_prize;
	}

	public String getTime_bill() {
		return time_bill;
	}

	public void setTime_bill(String time_bill) {
		this.time_bill = time_bill;
	}

	public String getTime_delivery() {
		return time_delivery;
	}

	public void setTime_delivery(String time_delivery) {
		this.time_delivery = time_delivery;
	}

	public String getFlag_delivery() {
		return flag_delivery;
	}

	public void setFlag_delivery(String flag_delivery) {
		this.flag_delivery = flag_delivery;
	}

	@Override
	public String toString() {
		// With only name_prize set to "Cup", the output is GoodsObj [name_prize=Cup,
		// time_bill=null, time_delivery=null, flag_delivery=null].
		return "GoodsObj [name_prize=" + name_prize + ", time_bill="
				+ time_bill + ", time_delivery=" + time_delivery
				+ ", flag_delivery=" + flag_delivery + "]";
	}

}
