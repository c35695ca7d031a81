/*
 * Extends BaseResp with a public list of BoardsObj records, which stays null until assigned.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.BoardsObj;

import java.io.Serializable;
import java.util.List;

public class TuCaoJiLuResp extends BaseResp implements Serializable{
	public List<BoardsObj> boards;
}
