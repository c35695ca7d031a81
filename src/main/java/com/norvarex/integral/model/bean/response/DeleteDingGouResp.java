/*
 * Response adding no fields; only the inherited res and msg carry data.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class DeleteDingGouResp extends BaseResp implements Serializable {
}
