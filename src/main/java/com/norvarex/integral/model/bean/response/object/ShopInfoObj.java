/*
 * Serializable holder for one shop application record: id, name, temp_area, approval flag, apply
 * time, image, address, type flag and area id, nine private strings in all. Each accessor pair
 * stores or returns a value without checks, and toString joins all nine fields in declaration
 * order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 申请商家的信息
 * 
 */
public class ShopInfoObj implements Serializable {

	/**
	 * 响应--商店信息--商店id
	 */
	private String id_shop;

	/**
	 * 响应--商店信息--name_shop
	 */
	private String name_shop;

	/**
	 * 响应--商店信息--临时区域
	 */
	private String temp_area;

	/**
	 * 响应--商店信息--标志赞成
	 */
	private String flag_approval;

	/**
	 * 响应--商店信息--请求时间
	 */
	private String time_apply;
	
	/**
	 * 响应--商店信息--图片
	 */
	private String image;
	
	/**
	 * 响应--商店信息--地址商店
	 */
	private String addr_shop;
	
	/**
	 * 响应--商店信息--标志类
	 */
	private String flag_type;
	/**
	 * 响应--商店信息--区域id
	 */
	private String id_area;

	public String getId_shop() {
		return id_shop;
	}

	public void setId_shop(String id_shop) {
		this.id_shop = id_shop;
	}

	public String getName_shop() {
		return name_shop;
	}

	public void setName_shop(String name_shop) {
		this.name_shop = name_shop;
	}

	public String getTemp_area() {
		return temp_area;
	}

	public void setTemp_area(String temp_area) {
		this.temp_area = temp_area;
	}

	/**
	 * Returned exactly as set; no approval states are defined or checked in this class.
	 */
	public String getFlag_approval() {
		return flag_approval;
	}

	public void setFlag_approval(String flag_approval) {
		this.flag_approval = flag_approval;
	}

	/**
	 * Apply time is stored as text with no format enforced.
	 */
	public String getTime_apply() {
		return time_apply;
	}

	public void setTime_apply(String time_apply) {
		this.time_apply = time_apply;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddr_shop() {
		return addr_shop;
	}

	public void setAddr_shop(String addr_shop) {
		this.addr_shop = addr_shop;
	}

	public String getFlag_type() {
		return flag_type;
	}

	public void setFlag_type(String flag_type) {
		this.flag_type = flag_type;
	}

	/**
	 * id_area and temp_area are independent fields; setting one never changes the other.
	 */
	public String getId_area() {
		return id_area;
	}

	public void setId_area(String id_area) {
		this.id_area = id_area;
	}
	@Override
	public String toString() {
		// Unset fields appear as null; with only name_shop set to "A", the text starts ShopInfoObj
		// [id_shop=null, name_shop=A.
		return "ShopInfoObj [id_shop=" + id_shop + ", name_shop=" + name_shop
				+ ", temp_area=" + temp_area + ", flag_approval="
				+ flag_approval + ", time_apply=" + time_apply + ", image="
				+ image + ", addr_shop=" + addr_shop + ", flag_type="
				+ flag_type + ", id_area=" + id_area + "]";
	}

}
