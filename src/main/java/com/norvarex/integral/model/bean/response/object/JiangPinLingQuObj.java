/*
 * Carries only the claimed prize's name, as a string filled by deserialization; it is null if the
 * key is absent.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应奖品领取信息
 * 
 */
public class JiangPinLingQuObj implements Serializable {

	/**
	 * 响应--奖品领取--奖品名称
	 */
	private String name_prize;

	public String getName_prize() {
		return name_prize;
	}

	@Override
	public String toString() {
		return "JiangPinLingQuObj [name_prize=" + name_prize + "]";
	}

}
