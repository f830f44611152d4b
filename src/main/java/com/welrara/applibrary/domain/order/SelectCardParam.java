/*
 * Request parameters for filtering cards by a usability flag, a goods id and a seller id.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SelectCardParam extends BaseParam {
    private int is_can_use;
    private int goods_id;
    private int seller_id;


}
