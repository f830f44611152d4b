/*
 * Request parameters carrying one merchant id, with accessors generated by Lombok's @Data.
 */
package com.welrara.applibrary.domain.merchant;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class MerchantDetailParam extends BaseParam {
    private int seller_id;//商家ID
}
