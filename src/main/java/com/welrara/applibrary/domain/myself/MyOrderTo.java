/*
 * Serializable Lombok bean for one order, holding its status code, String money fields and its
 * goods lines.
 */
package com.welrara.applibrary.domain.myself;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyOrderTo implements Serializable {
    /**
     * 编号
     */
    private int id;
    /**
     * 订单号
     */
    private String order_sn;
    /**
     * 订单状态: 40.待使用，50.待评价，60.已完成，其他为待付款
     */
    private int status;
    /**
     * 金额
     */
    private String amount;
    /**
     * 使用积分
     */
    private int use_point;
    /**
     * 使用优惠券
     */
    private String use_coupon;
    /**
     * 优惠券抵扣金额
     */
    private String discount_amount;

    /**
     * Goods lines of this order; the field is null until set, as it has no initializer.
     */
    private List<MyOrderGoodsTo> goods;

    /**
     * 将status变成中文
     */
    public String getStatueString() {
        // Only 40, 50 and 60 get their own label; anything else, such as 10 or an unset 0, gives
        // 待付款.
        if (status == 40) {
            return "待使用";
        }
        if (status == 50) {
            return "待评价";
        }
        if (status == 60) {
            return "已完成";
        }
        return "待付款";
    }

}
