package com.welrara.applibrary.domain.integral;

import com.welrara.applibrary.domain.address.AddressTo;

import lombok.Data;

/**
 * 作用 : 积分订单内容
 */
@Data
public class IntegralOrderTo {

    /**
     * 商品名称
     */
    private String name = "法国进口红酒小红鸟干红 葡萄酒整箱6支装";

    /**
     * 商品图片
     */
    private String imageUrl = "http://203.0.113.10:8888/img/wine_img.png";

    /**
     * 订单地址信息
     */
    private AddressTo addressTo = new AddressTo();

    /**
     * 消费积分
     */
    private String score = "1599";
}
