/*
 * Serializable record of one cart line's goods, its quantity counts and its price, with Lombok
 * generating the accessors, equals and hashCode.
 */
package com.welrara.applibrary.domain.car;

import java.io.Serializable;

import lombok.Data;

@Data
public class CarGoodsTo implements Serializable {
    private boolean select;

    private int cart_id;
    private int cart_num;
    private int purchaseNum;
    private int sale_num;
    private int goods_id;
    private String goods_title;
    private String goods_sub_title;
    private String goods_logo;
    private double goods_price;
}
