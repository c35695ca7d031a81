/*
 * Holds id_user, nickname, province, city and county ids, shop id, name_user, birth, flag_sex and
 * address, all as strings.
 */
package com.norvarex.integral.model.bean.request;

import java.io.Serializable;

public class SaveInfoReq extends BaseReq implements Serializable {
    public String id_user;
    public String nickname;
    public String id_province;
    public String id_city;
    public String id_county;
    public String id_shop;
    public String name_user;
    public String birth;
    public String flag_sex;
    public String address;
}
