package com.welrara.applibrary.domain.waiter;

import lombok.Data;

/**
 * des:业务员的商家
 **/
@Data
public class SalesmanShopTo {
    //商家ID
    private int id;
    //商家名称
    private String name;
    //订单数
    private int total_order;
    //商家头像
    private String logo;
    //商家地址
    private String address;
}
