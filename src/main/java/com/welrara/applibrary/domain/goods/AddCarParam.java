/*
 * Parameters for adding goods to the cart; goods_id, seller_id and num each start at 1 unless set.
 */
package com.welrara.applibrary.domain.goods;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class AddCarParam extends BaseParam {
    private int goods_id=1;
    private int seller_id=1;
    private int num=1;
}
