package com.welrara.applibrary.domain.main;

import lombok.Data;

/**
 * Prices are Strings while sale_num is int; parse prices before arithmetic.
 */
@Data
public class WineTo {
    //商品ID
    private int id;
    //商品名称
    private String title;
    //副标题
    private String sub_title;
    //图片链接
    private String logo;
    //原价格
    private String origin_price;
    //当前价格
    private String shop_price;
    //销量
    private int sale_num;
}
