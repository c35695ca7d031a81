package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.YeJiObj;

import java.io.Serializable;
import java.util.List;

/**
 * 个人业绩榜的响应
 * 
 */
public class YeJiResp extends BaseResp implements Serializable {

	/**
	 * 响应--业绩榜--时间开始
	 */
	public String time_start;
	
	/**
	 * 响应--业绩榜--时间结束
	 */
	public String time_end;
	
	/**
	 * 响应--业绩榜--业绩信息
	 */
	public List<YeJiObj> achievements_list;
}
