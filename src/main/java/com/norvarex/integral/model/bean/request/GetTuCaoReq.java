/*
 * Declares no fields; carries just BaseReq's code, id_user and sid.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class GetTuCaoReq extends BaseReq implements Serializable {
}
