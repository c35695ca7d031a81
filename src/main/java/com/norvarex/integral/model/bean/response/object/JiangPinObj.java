/*
 * One won prize with its record id, prize id, name, picture url and claim flag, all strings filled
 * by deserialization.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应我的奖品信息
 *
 * flag_exchange "Y" means the prize was already claimed.
 */
public class JiangPinObj implements Serializable {

	/**
	 * 响应--我的奖品--中奖记录id
	 */
	private String id_wheel_w;

	/**
	 * 响应--我的奖品--奖品id
	 */
	private String id_prize;

	/**
	 * 响应--我的奖品--奖品名称
	 */
	private String name_prize;

	/**
	 * 响应--我的奖品--奖品图片
	 */
	private String url;

	/**
	 * 响应--我的奖品--是否已领取
	 */
	private String flag_exchange;

	public String getId_wheel_w() {
		return id_wheel_w;
	}

	public String getId_prize() {
		return id_prize;
	}

	public String getName_prize() {
		return name_prize;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the raw flag, which is null when the key is absent, so writing
	 * "Y".equals(getFlag_exchange()) treats a missing flag as unclaimed.
	 */
	public String getFlag_exchange() {
		return flag_exchange;
	}

	@Override
	public String toString() {
		return "JiangPinObj [id_wheel_w=" + id_wheel_w + ", id_prize=" + id_prize
				+ ", name_prize=" + name_prize + ", url=" + url
				+ ", flag_exchange=" + flag_exchange + "]";
	}

}
