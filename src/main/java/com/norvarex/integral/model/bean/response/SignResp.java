package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.Sign;

import java.io.Serializable;
import java.util.List;

/**
 * 我的签到的响应
 * 
 */
public class SignResp extends BaseResp implements Serializable{

	/**
	 * 响应--签到记录--总积分值
	 */
	public String point;
	
	/**
	 * 响应--签到记录--签到历史积分值
	 */
	public String point_his;
	
	/**
	 * 响应--签到记录--签到当前积分值
	 */
	public String point_now;
	
	/**
	 * 响应--签到记录--签到信息集合
	 */
	public List<Sign> signs;
}
