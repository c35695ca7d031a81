/*
 * Serializable holder for shop edit data: id, name, image, province, city and area ids, contact
 * name and shop phone, kept as eight private strings. Accessors pass values through unchanged, and
 * toString joins all eight fields in declaration order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 商店修改信息
 * 
 */
public class ShopModifyObj implements Serializable {
	/**
	 * response --商店 --商店id
	 */
	private String id_shop ; 
	
	/**
	 * response --商店 --名称商店
	 */
	private String name_shop ; 
	
	/**
	 * response --商店 --image
	 */
	private String image ; 
	
	/**
	 * response --商店 --id省份
	 */
	private String id_province ; 
	
	/**
	 * response --商店 --id城市
	 */
	private String id_city ; 
	
	/**
	 * response --商店 --id区
	 */
	private String id_area ; 
	
	/**
	 * response --商店 --联系人
	 */
	private String name_linkman ; 
	
	/**
	 * response --商店 --电话商店
	 */
	private String phone_shop ;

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

	/**
	 * image is kept as a string; no loading or decoding happens here.
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Province, city and area ids are set independently; nothing here checks that they agree with
	 * each other.
	 */
	public String getId_province() {
		return id_province;
	}

	public void setId_province(String id_province) {
		this.id_province = id_province;
	}

	public String getId_city() {
		return id_city;
	}

	public void setId_city(String id_city) {
		this.id_city = id_city;
	}

	public String getId_area() {
		return id_area;
	}

	public void setId_area(String id_area) {
		this.id_area = id_area;
	}

	public String getName_linkman() {
		return name_linkman;
	}

	public void setName_linkman(String name_linkman) {
		this.name_linkman = name_linkman;
	}

	/**
	 * The phone number is stored as given, with no format or length check.
	 */
	public String getPhone_shop() {
		return phone_shop;
	}

	public void setPhone_shop(String phone_shop) {
		this.phone_shop = phone_shop;
	}

	@Override
	public String toString() {
		// Unset fields print as null.
		return "ShopModifyObj [id_shop=" + id_shop + ", name_shop="
				+ name_shop + ", image=" + image + ", id_province="
				+ id_province + ", id_city=" + id_city + ", id_area=" + id_area
				+ ", name_linkman=" + name_linkman + ", phone_shop="
				+ phone_shop + "]";
	}
}
