/*
 * Serializable Lombok bean describing one goods line within an order, tied to it by order_id;
 * MyOrderTo holds a list of these.
 */
package com.welrara.applibrary.domain.myself;

import java.io.Serializable;

import lombok.Data;

/**
 * Prices are kept as Strings, so any arithmetic on them needs parsing first, while counts such as
 * goods_num and selectNum are plain ints.
 */
@Data
public class MyOrderGoodsTo implements Serializable {
    /**
     * 编号
     */
    private int id;
    /**
     * 订单编号
     */
    private int order_id;
    /**
     * 商品标题
     */
    private String goods_title;
    /**
     * 商品子标题
     */
    private String goods_sub_title;
    /**
     * 商品码
     */
    private String goods_code;
    private int member_id;
    /**
     * 商品外键
     */
    private int goods_id;
    /**
     * 商品原价
     */
    private String goods_origin_price;
    /**
     * 商品价格
     */
    private String goods_price;
    /**
     * logo
     */
    private String goods_logo;
    private int goods_single_quantity;
    /**
     * 商品数量
     */
    private int goods_num;
    /**
     * 选中购买数量
     */
    private int selectNum;
}
