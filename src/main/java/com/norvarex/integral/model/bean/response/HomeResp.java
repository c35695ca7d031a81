/*
 * Home response with a count_notices string, a title, five flag_ strings and a list of
 * ShufflingImageObj entries.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.ShufflingImageObj;

import java.io.Serializable;
import java.util.List;

public class HomeResp extends BaseResp implements Serializable{

    public String count_notices;
    public String title;
    /**
     * Each flag is held as a plain String; nothing in this class parses it or limits its values.
     */
    public String flag_me;
    public String flag_task;
    public String flag_found;
    public String flag_scfk;
    public String flag_sign;

    public List<ShufflingImageObj> shuffling_images;
}
