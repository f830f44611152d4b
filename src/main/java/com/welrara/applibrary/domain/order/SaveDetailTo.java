/*
 * Serializable detail of one deposit: the seller's name, phone, logo, monthly sales, distance and
 * average score, the record's sn, and its list of goods.
 */
package com.welrara.applibrary.domain.order;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SaveDetailTo implements Serializable {
    private int order_deposit_id;
    private String seller_name;
    private String seller_telephone;
    private String seller_logo;
    private int seller_month_sales;
    private int seller_distance;
    private int seller_avg_score;
    private String sn;
    private List<MySaveGoodsTo> goods;
}
