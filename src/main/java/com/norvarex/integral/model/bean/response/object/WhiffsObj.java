/*
 * Holds one note entry: id, title, body, publish time, thumbnail, like count, comment count,
 * whether the current user liked it, and its type. All values are strings that the accessors pass
 * through unchanged, with no checks or defaults. Counts and the liked flag therefore need parsing
 * or comparison by the caller.
 */
package com.norvarex.integral.model.bean.response.object;

import java.io.Serializable;

public class WhiffsObj implements Serializable {

	private String id_whiff; // 手记id
	private String name_whiff; // 手记名称
	private String content; // 手记内容
	private String time_pub; // 发表时间

	private String thumbnail_whiff; // 手记缩略图

	/**
	 * The count is text, so increments after a like must parse it, add one and store it back as a
	 * string.
	 */
	private String num_collection;// 点赞人数
	private String num_comments; // 评论人数
	/**
	 * This is a string, not a boolean; callers compare it with whatever values fill it, and null
	 * means it was never set.
	 */
	private String is_collection; // 是否被赞

	/**
	 * The type is kept as raw text with no fixed set of allowed values enforced here.
	 */
	private String type_whiff;// 手记类型

	public String getId_whiff() {
		return id_whiff;
	}

	public void setId_whiff(String id_whiff) {
		this.id_whiff = id_whiff;
	}

	public String getName_whiff() {
		return name_whiff;
	}

	public void setName_whiff(String name_whiff) {
		this.name_whiff = name_whiff;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime_pub() {
		return time_pub;
	}

	public void setTime_pub(String time_pub) {
		this.time_pub = time_pub;
	}

	public String getThumbnail_whiff() {
		return thumbnail_whiff;
	}

	public void setThumbnail_whiff(String thumbnail_whiff) {
		this.thumbnail_whiff = thumbnail_whiff;
	}

	public String getNum_collection() {
		return num_collection;
	}

	public void setNum_collection(String num_collection) {
		this.num_collection = num_collection;
	}

	public String getNum_comments() {
		return num_comments;
	}

	public void setNum_comments(String num_comments) {
		this.num_comments = num_comments;
	}

	public String getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(String is_collection) {
		this.is_collection = is_collection;
	}

	public String getType_whiff() {
		return type_whiff;
	}

	public void setType_whiff(String type_whiff) {
		this.type_whiff = type_whiff;
	}

	/**
	 * Prints every field, including the full content text, which can make the output long.
	 */
	@Override
	public String toString() {
		return "WhiffsObj [id_whiff=" + id_whiff + ", name_whiff="
				+ name_whiff + ", content=" + content + ", time_pub="
				+ time_pub + ", thumbnail_whiff=" + thumbnail_whiff
				+ ", num_collection=" + num_collection + ", num_comments="
				+ num_comments + ", is_collection=" + is_collection
				+ ", type_whiff=" + type_whiff + "]";
	}

	
}
