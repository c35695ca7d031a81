/*
 * Common base type; each response class shown here extends it and inherits its res and msg
 * strings.
 */
package com.norvarex.integral.model.bean.response;

import java.io.Serializable;

public class BaseResp implements Serializable {

    public String res;
    public String msg;

}
