/*
 * Holds the full detail of one points-exchange product; it implements Serializable, so it can be
 * passed or stored whole.
 */
package com.welrara.applibrary.domain.integral;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 作用 : 积分商品详情
 */
@Data
public class IntegralGoodsDetailTo implements Serializable {
    /**
     * "id":1,"title":"Nike 跑步鞋","sub_title":"Nike 跑步鞋","score":"1599",
     * "shop_price":17499,
     * "logo":商品图片地址,
     * "sale_num":0,"content":"<p>Nike 跑步鞋超级棒<\/p>",
     * "content_img":[图片地址列表],
     * "inventory":100,"min_vip_level":1,
     * "imgs":[图片地址列表]
     */
    private int id;
    private String title;
    private String sub_title;
    private int score;
    /**
     * Declared as Object, so whatever JSON value type arrives is kept; callers must check its type
     * before treating it as a number.
     */
    private Object shop_price;
    private String logo;
    private int sale_num;
    /**
     * Holds HTML markup per the sample payload, not plain text.
     */
    private String content;
    private List<String> content_img;
    private int inventory;
    private int min_vip_level;
    private List<String> imgs;
}
