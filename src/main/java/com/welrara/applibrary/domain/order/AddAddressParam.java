package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 新增收货地址; fields are the user-entered ones of AddressTo.
 */
@Data
public class AddAddressParam extends BaseParam {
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
     * 城市编号
     */
    private String city;
    /**
     * 区县编号
     */
    private String county;
    /**
     * 街道
     */
    private String address;
    /**
     * 是否默认
     */
    private int is_default;
}
