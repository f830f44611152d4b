package com.welrara.applibrary.domain.merchant;

import java.util.List;

import lombok.Data;

/**
 * comment_time : 评价时间
 * content : 评价内容
 * goods_id : 商品id
 * goods_title : 商品标题
 * imgs : 图片
 * member_head_url : 用户头像
 * member_name : 用户名字
 * score : 总体评分
 * seller_attitude_score : 商家态度评分
 * seller_goods_score : 商家商品评分
 */
@Data
public class ShopCommentTo {


    private String member_name;//用户名字
    private String member_head_url;//用户头像
    private String goods_title;//商品标题
    private String goods_sub_title;//商品副标题
    private int goods_id;//商品id
    /**
     * Scores are primitive ints, so an unset score reads 0, the same as a real zero.
     */
    private int score;//总体评分
    private int seller_goods_score;//商家商品评分
    private int seller_attitude_score;//商家态度评分
    private String content;//评价内容
    private String comment_time;//评价时间
    /**
     * Stays null, not an empty list, until set.
     */
    private List<String> imgs;//图片
}
