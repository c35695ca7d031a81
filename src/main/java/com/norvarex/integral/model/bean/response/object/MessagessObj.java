/*
 * Serializable holder for one message record: id, name, content, publish time and thumbnail, all
 * kept as private strings. Each accessor pair stores or returns the value as given, with no
 * trimming or null checks, and toString joins all five fields in declaration order.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应消息信息
 * 
 */
public class MessagessObj implements Serializable {

	/**
	 * 响应--消息--信息id
	 */
	private String id_message;

	/**
	 * 响应--消息--信息名
	 */
	private String name_message;

	/**
	 * 响应--消息--内容
	 */
	private String content;

	/**
	 * 响应--消息--时间发布
	 */
	private String time_pub;

	/**
	 * 响应--消息--thumbnail_message
	 */
	private String thumbnail_message;

	public String getId_message() {
		return id_message;
	}

	public void setId_message(String id_message) {
		this.id_message = id_message;
	}

	public String getName_message() {
		return name_message;
	}

	public void setName_message(String name_message) {
		this.name_message = name_message;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * time_pub is text; no date parsing happens here, so its format is whatever the setter
	 * received.
	 */
	public String getTime_pub() {
		return time_pub;
	}

	public void setTime_pub(String time_pub) {
		this.time_pub = time_pub;
	}

	public String getThumbnail_message() {
		return thumbnail_message;
	}

	public void setThumbnail_message(String thumbnail_message) {
		this.thumbnail_message = thumbnail_message;
	}

	@Override
	public String toString() {
		// Null fields appear as null in the text.
		return "MessagessObj [id_message=" + id_message + ", name_message="
				+ name_message + ", content=" + content + ", time_pub="
				+ time_pub + ", thumbnail_message=" + thumbnail_message + "]";
	}

}
