/*
 * Holds one points-exchange order as returned by the server, and turns its numeric status into a
 * display label through getStatueString.
 */
package com.welrara.applibrary.domain.integral;

import lombok.Data;

/**
 * 描述 : 兑换商品
 */
@Data
public class ExchangeGoodsTo {

    /**
     * "id":1,"order_sn":"8974731047",
     * "score":200,"pay_score":100,"goods_score":300,"num":1,
     * "goods_logo":商品图片地址,
     * "num_type":"支",
     * "goods_id":2,"goods_title":"法国进口红酒小红鸟干红 葡萄酒整箱6支装","goods_sub_title":"传统工艺","status":20
     */
    private int id;
    private String order_sn;
    private int score;
    private int pay_score;
    private int goods_score;
    private int num;
    private String goods_logo;
    private String num_type;
    private int goods_id;
    private String goods_title;
    private String goods_sub_title;

    /**
     * 状态（ 0，已取消 20, 已付款 30, 已发货 40, 已收货 50 待评论 60 ,已完成，其他为未付款）
     */
    private int status;

    /**
     * Maps status to a label by exact match on 0, 20, 30, 40, 50 or 60; any other value, for
     * example 10 or -1, falls through to the unpaid label, so a new status code shows as unpaid
     * until it is added here.
     */
    public String getStatueString() {
        if (status == 0) {
            return "已取消";
        } else if (status == 20) {
            return "已付款";
        } else if (status == 30) {
            return "已发货";
        } else if (status == 40) {
            return "已收货";
        } else if (status == 50) {
            return "待评论";
        } else if (status == 60) {
            return "已完成";
        }
        return "未付款";
    }
}
