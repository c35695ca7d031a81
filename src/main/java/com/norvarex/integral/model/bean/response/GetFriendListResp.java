/*
 * Response holding a list of FriendObj entries in friends, alongside the inherited res and msg.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.FriendObj;

import java.io.Serializable;
import java.util.List;

public class GetFriendListResp extends BaseResp implements Serializable{

    public List<FriendObj> friends;


}
