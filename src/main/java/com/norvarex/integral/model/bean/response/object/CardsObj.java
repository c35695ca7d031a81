/*
 * Serializable holder for one order record with eleven private text fields covering prize name,
 * order and delivery times, delivery flag, order id, url, point value, card number and password,
 * delivery number and type flag. Each field has a plain getter and setter with no checks, and
 * toString concatenates all of them in declaration order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class CardsObj implements Serializable{
	
	/**
	 * 响应--兑换卡密订单信息--礼品名称
	 */
	private String name_prize;

	/**
	 * 响应--兑换卡密订单信息--订单日期
	 */
	private String time_bill;

	/**
	 * 响应--兑换卡密订单信息--发货日期
	 */
	private String time_delivery;
	
	/**
	 * 响应--兑换卡密订单信息--发货状态
	 */
	private String flag_delivery;

	/**
	 * 响应--兑换卡密订单信息--订单id
	 */
	private String id_bill;

	/**
	 * 响应--兑换卡密订单信息--卡密图片
	 */
	private String url;

	/**
	 * 响应--兑换卡密订单信息--积分
	 */
	private String point_prize;
	
	/**
	 * 响应--兑换卡密订单信息--卡号
	 */
	private String no_card;
	
	/**
	 * 响应--兑换卡密订单信息--卡密
	 */
	private String pwd_card;
	
	/**
	 * 响应--兑换卡密订单信息--发货单号
	 */
	private String num_delivery;
	
	/**
	 * 响应--兑换卡密订单信息--标记类型
	 */
	private String flag_type;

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

	/**
	 * Returned exactly as set; this class attaches no meaning to particular flag values.
	 */
	public String getFlag_delivery() {
		return flag_delivery;
	}

	public void setFlag_delivery(String flag_delivery) {
		this.flag_delivery = flag_delivery;
	}

	public String getId_bill() {
		return id_bill;
	}

	public void setId_bill(String id_bill) {
		this.id_bill = id_bill;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Points come back as text; parse before any arithmetic or ordering, since string comparison
	 * places "100" before "20".
	 */
	public String getPoint_prize() {
		return point_prize;
	}

	public void setPoint_prize(String point_prize) {
		this.point_prize = point_prize;
	}

	public String getNo_card() {
		return no_card;
	}

	public void setNo_card(String no_card) {
		this.no_card = no_card;
	}

	public String getPwd_card() {
		return pwd_card;
	}

	public void setPwd_card(String pwd_card) {
		this.pwd_card = pwd_card;
	}

	public String getNum_delivery() {
		return num_delivery;
	}

	public void setNum_delivery(String num_delivery) {
		this.num_delivery = num_delivery;
	}

	public String getFlag_type() {
		return flag_type;
	}

	public void setFlag_type(String flag_type) {
		this.flag_type = flag_type;
	}

	@Override
	public String toString() {
		// Unset fields appear as the literal null, so a card with only no_card set to 123 shows
		// name_prize=null, time_bill=null and no_card=123 in the output.
		return "CardsObj [name_prize=" + name_prize + ", time_bill="
				+ time_bill + ", time_delivery=" + time_delivery
				+ ", flag_delivery=" + flag_delivery + ", id_bill=" + id_bill
				+ ", url=" + url + ", point_prize=" + point_prize
				+ ", no_card=" + no_card + ", pwd_card=" + pwd_card
				+ ", num_delivery=" + num_delivery + ", flag_type=" + flag_type
				+ "]";
	}
	
	
}
