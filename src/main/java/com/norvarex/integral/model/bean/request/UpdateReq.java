/*
 * Holds one version_android string, a field AutoLoginReq also carries.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class UpdateReq extends BaseReq implements Serializable {
    public String version_android;
}
