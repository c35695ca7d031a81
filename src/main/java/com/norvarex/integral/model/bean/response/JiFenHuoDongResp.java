/*
 * Response holding a list of MessagessObj entries in messages, alongside the inherited res and
 * msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.MessagessObj;

import java.io.Serializable;
import java.util.List;

public class JiFenHuoDongResp extends BaseResp implements Serializable{

    public List<MessagessObj> messages;
}
