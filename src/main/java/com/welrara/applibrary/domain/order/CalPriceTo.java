/*
 * Price calculation result with all amounts kept as strings: the original price, the amount to
 * pay, and the discount split by VIP, coupon and card.
 */
package com.welrara.applibrary.domain.order;

import lombok.Data;

@Data
public class CalPriceTo {
    private String amount;//原价
    private String pay_amount;//需要支付金额
    private String discount_amount;//优惠金额
    private String use_vip;//使用VIP优惠金额
    private String use_coupon;//使用优惠券优惠金额
    private String use_card;//使用联容卡优惠金额
}
