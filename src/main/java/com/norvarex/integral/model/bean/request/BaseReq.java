/*
 * Gives its subclasses a code field, plus id_user and sid copied from Utils at the moment each
 * object is constructed.
 */
package com.norvarex.integral.model.bean.request;

import com.norvarex.integral.tools.Utils;

import java.io.Serializable;

////////  请求包类，结构与json格式保持一致
public class BaseReq implements Serializable {
    public String code;
    public String id_user = Utils.getUserId();
    public String sid = Utils.getSid();
}
