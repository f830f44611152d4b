/*
 * Serializable data object for one goods line of an order, with Lombok-generated accessors;
 * prices, title and logo are strings, while ids and quantities are ints.
 */
package com.welrara.applibrary.domain.order;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderGoodsTo implements Serializable {
    private int id;
    private int order_id;
    private int member_id;
    private int goods_id;
    private String goods_origin_price;
    private String goods_title;
    private String goods_price;
    private String goods_logo;
    private int goods_num;
    private int selectNum = goods_num;
}
