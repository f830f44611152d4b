/*
 * Request parameters naming a merchant activity, a card's merchant-backend id and a generated
 * activity id, with getters and setters generated by Lombok's @Data.
 */
package com.welrara.applibrary.domain.merchant;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class CardBuyParam extends BaseParam {
    /**
     * 商家活动id
     */
    private int seller_active_id;
    /**
     * 卡在商家后台的ID
     */
    private String card_ext_id;
    /**
     *活动id(后台生成的活动id)
     */
    private int active_id;

}
