/*
 * Response holding a list of CardsObj entries with time_start and time_end strings bounding it.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.CardsObj;

import java.io.Serializable;
import java.util.List;

public class MyExchangeResp extends BaseResp implements Serializable {

    public List<CardsObj> cards_list;

    public String time_start;
    public String time_end;

}
