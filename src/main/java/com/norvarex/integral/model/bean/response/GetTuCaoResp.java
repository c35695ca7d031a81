/*
 * Response holding a list of DropsObj entries in drops, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.DropsObj;

import java.io.Serializable;
import java.util.List;

public class GetTuCaoResp extends BaseResp implements Serializable{

    public List<DropsObj> drops;
}
