/*
 * Lombok data holder for one goods row, with prices and count kept as strings rather than numbers.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

@Data
public class SaleSheetTo {

    private int goods_id;
    private String goods_title;
    private String goods_sub_title;
    private String goods_code;
    private String goods_origin_price;
    private String goods_price;
    private String total_num;
    private String goods_logo;
}
