/*
 * Serializable holder for one board record with seven private text fields, each reached only
 * through its own getter and setter pair, plus a toString that lists every field in declaration
 * order. Nothing validates or converts values, so times such as time_submit and reply_time stay as
 * whatever strings were set, and unset fields are null.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class BoardsObj implements Serializable{

	/**
	 * 响应--吐槽纪录信息--信箱id
	 */
	private String id_board;
	
	/**
	 * 响应--吐槽纪录信息--时间发表
	 */
	private String time_submit;
	
	/**
	 * 响应--吐槽纪录信息--信箱内容
	 */
	private String content;
	
	/**
	 * 响应--吐槽纪录信息--标记类型
	 */
	private String flag_type;
	
	/**
	 * 响应--吐槽纪录信息--标记类型名称
	 */
	private String name_type;
	
	/**
	 * 响应--吐槽纪录信息--内部回复
	 */
	private String reply_board;
	
	/**
	 * 响应--吐槽纪录信息--回复时间
	 */
	private String reply_time;

	public String getId_board() {
		return id_board;
	}

	public void setId_board(String id_board) {
		this.id_board = id_board;
	}

	public String getTime_submit() {
		return time_submit;
	}

	public void setTime_submit(String time_submit) {
		this.time_submit = time_submit;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFlag_type() {
		return flag_type;
	}

	public void setFlag_type(String flag_type) {
		this.flag_type = flag_type;
	}

	public String getName_type() {
		return name_type;
	}

	public void setName_type(String name_type) {
		this.name_type = name_type;
	}

	public String getReply_board() {
		return reply_board;
	}

	public void setReply_board(String reply_board) {
		this.reply_board = reply_board;
	}

	public String getReply_time() {
		return reply_time;
	}

	public void setReply_time(String reply_time) {
		this.reply_time = reply_time;
	}

	@Override
	public String toString() {
		// Java string concatenation prints unset fields as null, so an object with only id_board
		// set to "7" renders as BoardsObj [id_board=7, time_submit=null, content=null, and so on
		// to reply_time=null].
		return "BoardsObj [id_board=" + id_board + ", time_submit="
				+ time_submit + ", content=" + content + ", flag_type="
				+ flag_type + ", name_type=" + name_type + ", reply_board="
				+ reply_board + ", reply_time=" + reply_time + "]";
	}
	
	
	
	
	
	
	
}
