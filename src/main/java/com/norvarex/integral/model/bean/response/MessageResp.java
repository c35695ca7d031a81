/*
 * Response grouping notices into three lists, public, personal and activity, all of PersonalNotice
 * type.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.PersonalNotice;

import java.io.Serializable;
import java.util.List;

public class MessageResp extends BaseResp implements Serializable{

    /**
     * All three lists share one element type, so the same code can handle each.
     */
    public List<PersonalNotice> public_notices;
    public List<PersonalNotice> personal_notices;
    public List<PersonalNotice> activity_notices;
}
