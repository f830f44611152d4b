package com.welrara.applibrary.domain.merchant;

import java.util.List;

import lombok.Data;

/**
 * address : 商家地址
 * active : [{"active_id":2,"title":"评分X倍","banner_img":"","jump_path":""}]
 * close_door_time : 闭店时间
 * comment_num : 评论数量
 * distance : 距离
 * id : 商家ID
 * logo : 商家logo
 * month_sales : 月销量
 * name : 商家名字
 * open_door_time : 开店时间
 * score : 评分
 * telephone : 电话
 */
@Data
public class ShopDetailTo {


    private int id;//商家ID
    private String name;//商家名字
    private String logo;//商家logo
    private float score;//评分
    private int month_sales;//月销量
    /**
     * An int, so a distance keeps only whole units.
     */
    private int distance;//距离
    private String telephone;//电话
    private String open_door_time;//开店时间
    private String close_door_time;//闭店时间
    private String address;//商家地址
    private int comment_num;//评论数量
    /**
     * Null until set; no empty list is created here.
     */
    private List<ActiveBean> active;

    /**
     * Holds both seller_active_id and active_id, the same pair of ids CardBuyParam takes.
     */
    @Data
    public static class ActiveBean {
        /**
         * active_id : 2
         * title : 评分X倍
         * banner_img :
         * jump_path :
         */

        private int seller_active_id;
        private int active_id;//活动id
        private String title;//标题
        private String banner_img;
        private String jump_path;


    }
}
