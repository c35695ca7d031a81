/*
 * Response holding a list of JiangPinObj entries in wheel_wins, alongside the inherited res and
 * msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.JiangPinObj;

import java.io.Serializable;
import java.util.List;

public class JiangPinResp extends BaseResp implements Serializable{

    public List<JiangPinObj> wheel_wins;

}
