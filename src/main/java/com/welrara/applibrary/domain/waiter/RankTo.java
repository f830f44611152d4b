/*
 * Holds one goods entry with its price and quantity text, plus a nested seller record; both
 * classes get Lombok @Data accessors.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

/**
 * des:排行的参数
 **/
@Data
public class RankTo {
    private int seller_id;
    private int goods_id;
    private String goods_title;
    private String goods_sub_title;
    private String goods_code;
    private String goods_origin_price;
    private String goods_price;
    /**
     * A string, so numeric sorting or summing needs parsing first.
     */
    private String total_num;
    private String goods_logo;
    /**
     * Null until set, since nothing in this class creates it.
     */
    private SellerBean seller;

    @Data
    public static class SellerBean {
        private int id;
        private String name;
        private String address;
        private String logo;
    }
}
