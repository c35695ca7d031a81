package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应消息通知信息
 *
 * flag_read is the read mark ("Y" read, "N" unread) for the message list.
 */
public class PersonalNotice implements Serializable {

	/**
	 * 响应--消息--消息id
	 */
	private String id_notice;

	/**
	 * 响应--消息--消息标题
	 */
	private String name_notice;

	/**
	 * 响应--消息--消息内容
	 */
	private String content;

	/**
	 * 响应--消息--发布时间
	 */
	private String time_pub;

	/**
	 * 响应--消息--是否已读
	 */
	private String flag_read;

	public String getId_notice() {
		return id_notice;
	}

	public String getName_notice() {
		return name_notice;
	}

	public String getContent() {
		return content;
	}

	public String getTime_pub() {
		return time_pub;
	}

	public String getFlag_read() {
		return flag_read;
	}

	@Override
	public String toString() {
		return "PersonalNotice [id_notice=" + id_notice + ", name_notice=" + name_notice
				+ ", content=" + content + ", time_pub=" + time_pub + ", flag_read=" + flag_read + "]";
	}

}
