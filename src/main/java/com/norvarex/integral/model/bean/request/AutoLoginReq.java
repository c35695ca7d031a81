/*
 * Carries user_equipment, version_android and its own sid, which hides the sid BaseReq fills in.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class AutoLoginReq extends BaseReq implements Serializable {
    public String user_equipment;
    public String version_android;
    public String sid;
}
