/*
 * Parameters identifying a single goods item by goods_id, on top of BaseParam.
 */
package com.welrara.applibrary.domain.goods;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class GoodsIdParam extends BaseParam {
    private int goods_id;
}
