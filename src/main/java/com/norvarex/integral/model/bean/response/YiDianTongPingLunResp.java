/*
 * Extends BaseResp with a public list of CommentsObj entries, which stays null until assigned.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.CommentsObj;

import java.io.Serializable;
import java.util.List;

public class YiDianTongPingLunResp extends BaseResp implements Serializable{

	public List<CommentsObj> comments ;
}
