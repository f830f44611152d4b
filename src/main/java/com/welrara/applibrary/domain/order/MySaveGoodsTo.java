/*
 * Serializable data for one deposited goods line: counts, prices kept as strings, and title, logo
 * and code.
 */
package com.welrara.applibrary.domain.order;

import java.io.Serializable;

import lombok.Data;

@Data
public class MySaveGoodsTo implements Serializable {
    private int total_num;
    private int num;
    private int order_deposit_goods_id; //订单寄存商品id
    private String goods_price;//商品单价
    private String goods_origin_price;//商品原价
    private String goods_title;
    private String goods_sub_title;
    private String goods_logo;
    private String goods_code;
    /**
     * Starts at 1, not the int default 0, until a setter changes it.
     */
    private int selectNum=1;
}
