package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应订购记录、反馈记录信息
 *
 * image is a path after qian_zhui, "" when there is none. reply_order is "" until a reply
 * arrives.
 */
public class OrderObj implements Serializable {

	/**
	 * 响应--订购记录--记录id
	 */
	private String id_order;

	/**
	 * 响应--订购记录--提交时间
	 */
	private String time_submit;

	/**
	 * 响应--订购记录--图片
	 */
	private String image;

	/**
	 * 响应--订购记录--名称
	 */
	private String name;

	/**
	 * 响应--订购记录--数量
	 */
	private String num;

	/**
	 * 响应--订购记录--备注内容
	 */
	private String content;

	/**
	 * 响应--订购记录--回复内容
	 */
	private String reply_order;

	public String getId_order() {
		return id_order;
	}

	public String getTime_submit() {
		return time_submit;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getContent() {
		return content;
	}

	public String getReply_order() {
		return reply_order;
	}

	@Override
	public String toString() {
		return "OrderObj [id_order=" + id_order + ", time_submit=" + time_submit
				+ ", image=" + image + ", name=" + name + ", num=" + num
				+ ", content=" + content + ", reply_order=" + reply_order + "]";
	}

}
