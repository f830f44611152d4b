package com.welrara.applibrary.domain.integral;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 作用 : 积分商品查询参数
 */
@Data
public class IntegralGoodsParam extends BaseParam {
    /**
     * min_vip_level : 1
     */
    private int min_vip_level;
}
