/*
 * Parameters pairing a goods id with a position given as lat and lng strings.
 */
package com.welrara.applibrary.domain.goods;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SuitShopParam extends BaseParam {
    private int goods_id;
    private String lat;
    private String lng;
}
