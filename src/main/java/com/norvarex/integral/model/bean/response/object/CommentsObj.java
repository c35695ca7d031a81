/*
 * Holds the four strings of one comment, set only by deserialization since there are no setters;
 * toString prints all four.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

/**
 * 响应一点通评论信息
 *
 * One comment row: avatar, name, time and content.
 */
public class CommentsObj implements Serializable {

	/**
	 * 响应--评论--评论人头像
	 */
	private String head;

	/**
	 * 响应--评论--评论人名字
	 */
	private String name_user;

	/**
	 * 响应--评论--评论内容
	 */
	private String content;

	/**
	 * 响应--评论--评论时间
	 */
	private String time_pub;

	public String getHead() {
		return head;
	}

	public String getName_user() {
		return name_user;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The time comes back as the raw string; nothing here parses or formats it.
	 */
	public String getTime_pub() {
		return time_pub;
	}

	@Override
	public String toString() {
		return "CommentsObj [head=" + head + ", name_user=" + name_user + ", content=" + content
				+ ", time_pub=" + time_pub + "]";
	}

}
