/*
 * Serializable holder for one cart line: prize id and name, quantity, url, points and cart id, all
 * private strings with plain accessors. toString covers these six fields in declaration order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应购物车
 * 
 */
public class ShopCar implements Serializable {
	/**
	 * 响应--购物车--礼品id
	 */
	private String id_prize;
	
	/**
	 * 响应--购物车--名字
	 */
	private String name_prize;
	
	/**
	 * 响应--购物车--数量
	 */
	private String num_shopcar;
	
	/**
	 * 响应--购物车--网址
	 */
	private String url;

	/**
	 * 响应--购物车--积分
	 */
	private String point_prize;
	
	/**
	 * 响应--购物车id
	 */
	private String id_shopcar;

	public String getId_prize() {
		return id_prize;
	}

	public void setId_prize(String id_prize) {
		this.id_prize = id_prize;
	}

	public String getName_prize() {
		return name_prize;
	}

	public void setName_prize(String name_prize) {
		this.name_prize = name_prize;
	}

	/**
	 * Quantity is text; parse it, for example "3" to 3, before any arithmetic with point_prize.
	 */
	public String getNum_shopcar() {
		return num_shopcar;
	}

	public void setNum_shopcar(String num_shopcar) {
		this.num_shopcar = num_shopcar;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPoint_prize() {
		return point_prize;
	}

	public void setPoint_prize(String point_prize) {
		this.point_prize = point_prize;
	}

	public String getId_shopcar() {
		return id_shopcar;
	}

	public void setId_shopcar(String id_shopcar) {
		this.id_shopcar = id_shopcar;
	}

	@Override
	public String toString() {
		// Fields print in declaration order with null for unset values, for example ShopCar
		// [id_prize=5, name_prize=null, and so on.
		return "ShopCar [id_prize=" + id_prize + ", name_prize=" + name_prize
				+ ", num_shopcar=" + num_shopcar + ", url=" + url
				+ ", point_prize=" + point_prize + ", id_shopcar="
				+ id_shopcar + "]";
	}

	/**
	 * 不保存总积分，调用无效果
	 */
	public void setTotal_point(int totalPoint) {
	}
	
}
