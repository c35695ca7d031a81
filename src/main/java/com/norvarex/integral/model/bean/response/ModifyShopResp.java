/*
 * Response carrying three region lists with an id and name pair for each level, plus one
 * ShopModifyObj in shop.
 */
package com.norvarex.integral.model.bean.response;

import com.norvarex.integral.model.bean.response.object.CityObj;
import com.norvarex.integral.model.bean.response.object.CountyObj;
import com.norvarex.integral.model.bean.response.object.ProvinceObj;
import com.norvarex.integral.model.bean.response.object.ShopModifyObj;

import java.io.Serializable;
import java.util.List;

public class ModifyShopResp extends BaseResp implements Serializable {
    /**
     * Each level follows the same pattern: a ProvinceObj list, then the id_province and
     * name_province strings.
     */
    public List<ProvinceObj> provinces;

    public String id_province;
    public String name_province;

    /**
     * Cities repeat the pattern, with a CityObj list followed by the id_city and name_city
     * strings.
     */
    public List<CityObj> citys;

    public String id_city;
    public String name_city;

    /**
     * Counties repeat it again, with a CountyObj list followed by the id_county and name_county
     * strings.
     */
    public List<CountyObj> countys;

    public String id_county;
    public String name_county;

    public ShopModifyObj shop;

}
