/*
 * Adds no fields and carries only the members BaseResp declares.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class TuiHuoResp extends BaseResp implements Serializable{
}
