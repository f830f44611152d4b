/*
 * Request parameters extending BaseParam that carry a single member coupon code.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class MemCodeParam extends BaseParam {

    private String member_coupon_code;//券码
}
