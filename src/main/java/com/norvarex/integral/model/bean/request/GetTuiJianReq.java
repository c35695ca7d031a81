/*
 * Empty subclass whose content is only BaseReq's code, id_user and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetTuiJianReq extends BaseReq implements Serializable {
}
