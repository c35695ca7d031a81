/*
 * Response with no fields of its own beyond the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

/**
 * It does not declare Serializable itself but still is Serializable, because BaseResp implements
 * it.
 */
public class ModifyShopCarResp extends BaseResp {
}
