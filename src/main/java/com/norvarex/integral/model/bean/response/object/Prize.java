/*
 * Detail of one gift: name, promotion, market price, required points, stock, lowest level, listing
 * time and description. Every one is a string filled by deserialization.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应专区详情--礼品信息
 * 
 */
public class Prize implements Serializable {

	/**
	 * 响应--礼品详情--礼品名称
	 */
	private String name_prize;

	/**
	 * 响应--礼品详情--促销信息
	 */
	private String promotion;

	/**
	 * 响应--礼品详情--市场价格
	 */
	private String price;

	/**
	 * 响应--礼品详情--所需积分
	 */
	private String point_prize;

	/**
	 * 响应--礼品详情--库存
	 */
	private String num_prize;

	/**
	 * 响应--礼品详情--兑换等级
	 */
	private String lowest_level;

	/**
	 * 响应--礼品详情--上架时间
	 */
	private String time_add;

	/**
	 * 响应--礼品详情--礼品说明
	 */
	private String remark_prize;

	public String getName_prize() {
		return name_prize;
	}

	public String getPromotion() {
		return promotion;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Points, price and stock are text, so compare them after parsing: as strings "50" ranks above
	 * "200" because '5' > '2'.
	 */
	public String getPoint_prize() {
		return point_prize;
	}

	/**
	 * This is null when the json lacks the key, so a stock check must handle null before parsing.
	 */
	public String getNum_prize() {
		return num_prize;
	}

	public String getLowest_level() {
		return lowest_level;
	}

	public String getTime_add() {
		return time_add;
	}

	public String getRemark_prize() {
		return remark_prize;
	}

	@Override
	public String toString() {
		return "Prize [name_prize=" + name_prize + ", promotion=" + promotion
				+ ", price=" + price + ", point_prize=" + point_prize
				+ ", num_prize=" + num_prize + ", lowest_level=" + lowest_level
				+ ", time_add=" + time_add + ", remark_prize=" + remark_prize + "]";
	}

}
