/*
 * Carries the product, address and quantity for settling a points exchange, plus the inherited
 * base parameters.
 */
package com.welrara.applibrary.domain.integral;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 描述 : 积分兑换时的结算参数
 */
@Data
public class IntegralSettleParam extends BaseParam {
    private int goods_id;
    private int address_id;
    /**
     * Defaults to one item when not set.
     */
    private int goods_num = 1;
}
