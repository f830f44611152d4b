/*
 * Request carrying only a coupon ID alongside the inherited BaseParam fields.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class CouponIdParam extends BaseParam {
    private int coupon_id;//优惠券ID,int
}
