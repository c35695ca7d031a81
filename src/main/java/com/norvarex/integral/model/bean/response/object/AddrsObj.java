package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应收货地址信息
 *
 * One entry of ReceiveaddrResp.addrs. Passed as a Serializable under "addressobj", so it must
 * stay Serializable.
 */
public class AddrsObj implements Serializable {

	/**
	 * 响应--收货地址--地址id
	 */
	private String id_addr;

	/**
	 * 响应--收货地址--收货人
	 */
	private String name_addr;

	/**
	 * 响应--收货地址--收货人电话
	 */
	private String phone_addr;

	/**
	 * 响应--收货地址--详细地址
	 */
	private String addr;

	/**
	 * 响应--收货地址--默认地址标记
	 */
	private String flag_default;

	public String getId_addr() {
		return id_addr;
	}

	public String getName_addr() {
		return name_addr;
	}

	public String getPhone_addr() {
		return phone_addr;
	}

	public String getAddr() {
		return addr;
	}

	public String getFlag_default() {
		return flag_default;
	}

	@Override
	public String toString() {
		return "AddrsObj [id_addr=" + id_addr + ", name_addr=" + name_addr
				+ ", phone_addr=" + phone_addr + ", addr=" + addr
				+ ", flag_default=" + flag_default + "]";
	}

}
