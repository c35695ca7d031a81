/*
 * Serializable holder for one prize listing with thirteen private string fields, from id, sort key
 * and name through counts, price, points, lowest level, promotion and a flag_tysdh marker.
 * Accessors only store and return values, and toString joins every field in declaration order.
 * Because every value is text, callers that treat sort_prize, num_prize, num_exchange, price,
 * point_prize or lowest_level as numbers must parse them first.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应全部专区的详细信息
 * 
 */
public class PrizeInfoObj implements Serializable {

	/**
	 * 响应--专区信息--礼品id
	 */
	private String id_prize;
	
	/**
	 * 响应--专区信息--礼品排序
	 */
	private String sort_prize;

	/**
	 * 响应--专区信息--礼品名称
	 */
	private String name_prize;

	/**
	 * 响应--专区信息--网址
	 */
	private String url;

	/**
	 * 响应--专区信息--类型标记
	 */
	private String flag_type;
	
	/**
	 * 响应--专区信息--礼品数量
	 */
	private String num_prize;
	
	/**
	 * 响应--专区信息--一个价格
	 */
	private String price;
	
	/**
	 * 响应--专区信息--兑换数量
	 */
	private String num_exchange;
	
	/**
	 * 响应--专区信息--专区添加时间
	 */
	private String time_add;
	
	/**
	 * 响应--专区信息--专区积分
	 */
	private String point_prize;
	
	/**
	 * 响应--专区所需最低等级
	 */
	private String lowest_level;
	
	/**
	 * 响应--专区是否参加促销活动
	 */
	private String promotion;
	
	/**
	 * 响应--专区是否为统一商城兑换
	 */
	private String flag_tysdh;

	public String getId_prize() {
		return id_prize;
	}

	public void setId_prize(String id_prize) {
		this.id_prize = id_prize;
	}

	/**
	 * Sorting on this raw string is lexicographic: "10" sorts before "9", so convert to a number
	 * first when order matters.
	 */
	public String getSort_prize() {
		return sort_prize;
	}

	public void setSort_prize(String sort_prize) {
		this.sort_prize = sort_prize;
	}

	public String getName_prize() {
		return name_prize;
	}

	public void setName_prize(String name_prize) {
		this.name_prize = name_prize;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFlag_type() {
		return flag_type;
	}

	public void setFlag_type(String flag_type) {
		this.flag_type = flag_type;
	}

	/**
	 * No relation between num_prize and num_exchange is enforced or computed here; both are
	 * independent strings.
	 */
	public String getNum_prize() {
		return num_prize;
	}

	public void setNum_prize(String num_prize) {
		this.num_prize = num_prize;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNum_exchange() {
		return num_exchange;
	}

	public void setNum_exchange(String num_exchange) {
		this.num_exchange = num_exchange;
	}

	public String getTime_add() {
		return time_add;
	}

	public void setTime_add(String time_add) {
		this.time_add = time_add;
	}

	public String getPoint_prize() {
		return point_prize;
	}

	public void setPoint_prize(String point_prize) {
		this.point_prize = point_prize;
	}
	
	public String getLowest_level() {
		return lowest_level;
	}

	public void setLowest_level(String lowest_level) {
		this.lowest_level = lowest_level;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	/**
	 * Returned as set; the class does not interpret its values.
	 */
	public String getFlag_tysdh() {
		return flag_tysdh;
	}

	public void setFlag_tysdh(String flag_tysdh) {
		this.flag_tysdh = flag_tysdh;
	}

	@Override
	public String toString() {
		// Each field prints as name=value separated by commas, with null for unset fields.
		return "PrizeInfoObj [id_prize=" + id_prize + ", sort_prize="
				+ sort_prize + ", name_prize=" + name_prize + ", url=" + url
				+ ", flag_type=" + flag_type + ", num_prize=" + num_prize
				+ ", price=" + price + ", num_exchange=" + num_exchange
				+ ", time_add=" + time_add + ", point_prize=" + point_prize
				+ ", lowest_level=" +lowest_level
				+ ", promotion=" +promotion
				+ ", flag_tysdh=" + flag_tysdh+ "]";
	}
	
}
