/*
 * Request parameters carrying a single goods code.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SuitShopParam extends BaseParam {
    private String goods_code;
}
