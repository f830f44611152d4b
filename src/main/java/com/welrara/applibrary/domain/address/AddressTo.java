/*
 * A serializable delivery address for one member. It keeps both a code and a display name for
 * province, city and county, so callers need no separate lookup to show them. Lombok @Data
 * supplies accessors, equals and hashCode.
 */
package com.welrara.applibrary.domain.address;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddressTo implements Serializable {

    /**
     * Stays 0 until set, because an int field defaults to zero.
     */
    private int id;
    /**
     * 会员ID
     */
    private int member_id;
    /**
     * 收货人姓名
     */
    private String name;
    /**
     * 收货人电话
     */
    private String tel;
    /**
     * 省份代码
     */
    private String province;
    /**
     * 省份名称
     */
    private String province_name;
    /**
     * 城市编号
     */
    private String city;
    /**
     * 城市名称
     */
    private String city_name;
    /**
     * 区县编号
     */
    private String county;
    /**
     * 区县名称
     */
    private String county_name;
    /**
     * 街道
     */
    private String address;
    /**
     * 是否默认
     */
    private int is_default;
    /**
     * 创建时间
     */
    private String created_at;
    /**
     * 更新时间
     */
    private String updated_at;
}
