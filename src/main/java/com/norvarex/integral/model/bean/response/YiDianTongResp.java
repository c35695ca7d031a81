/*
 * Extends BaseResp with a public whiffs list of WhiffsObj entries; the field starts null, not
 * empty.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.WhiffsObj;

import java.io.Serializable;
import java.util.List;

/**
 * 一点通信息的响应
 * 
 */
public class YiDianTongResp  extends BaseResp  implements Serializable{
	
	public List<WhiffsObj> whiffs ;
}
