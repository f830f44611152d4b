/*
 * Groups cart lines under one seller, with a selection flag; cart_goods stays null until it is
 * set.
 */
package com.welrara.applibrary.domain.car;

import java.util.List;

import lombok.Data;

@Data
public class CarTo {
    private String seller_title;
    private boolean select;
    private String seller_id;
    private List<CarGoodsTo> cart_goods;
}
