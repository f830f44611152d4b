/*
 * Serializable detail record for one goods item, with Lombok accessors.
 */
package com.welrara.applibrary.domain.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GoodsDetailTo implements Serializable {
    private int id;
    private String title;
    private String sub_title;
    /**
     * Prices are held as strings here, while cart lines keep goods_price as a double.
     */
    private String origin_price;
    private String shop_price;
    private String logo;
    private int sale_num;
    private int seller_num;
    private String content;
    private List<String> content_img;
    private List<String> imgs;
}
