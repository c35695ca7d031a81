/*
 * Response wrapping a single Prize object, alongside the inherited res and msg strings.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.Prize;

import java.io.Serializable;

public class DetailResp extends BaseResp implements Serializable {

    public Prize prize;
}
