/*
 * Response holding one Sign object in signs, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.Sign;

import java.io.Serializable;

public class DailySignResp extends BaseResp implements Serializable {

    public Sign signs;
}
