/*
 * Same fields and types as SaleSheetTo: one goods row whose prices and count are strings, with
 * Lombok accessors.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

@Data
public class SalesmanGoodsTo {

    private int goods_id;
    private String goods_title;
    private String goods_sub_title;
    private String goods_code;
    private String goods_origin_price;
    private String goods_price;
    private String total_num;
    private String goods_logo;
}
