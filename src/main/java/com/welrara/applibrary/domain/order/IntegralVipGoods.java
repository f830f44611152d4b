/*
 * Plain data holder for a goods item: title, logo, score cost, sale count, minimum VIP level and
 * inventory.
 */
package com.welrara.applibrary.domain.order;

import lombok.Data;

@Data
public class IntegralVipGoods {
    private int id;
    private String title;
    private String sub_title;
    private String logo;
    private int score;
    private int sale_num;
    private int min_vip_level;
    private int inventory;          //库存
}
