/*
 * Response with no fields of its own beyond the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class DeleteaddrResp extends BaseResp implements Serializable{
}
