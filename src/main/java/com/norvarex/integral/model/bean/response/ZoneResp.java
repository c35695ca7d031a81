/*
 * Extends BaseResp with a public prize_info list of PrizeInfoObj entries, null until a caller
 * assigns it.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;

import java.io.Serializable;
import java.util.List;

public class ZoneResp extends BaseResp implements Serializable{

  public List<PrizeInfoObj> prize_info;
}
