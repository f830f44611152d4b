/*
 * Request for a price calculation: a seller, a coupon, a card, and the goods with their
 * quantities.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CalPriceParam extends BaseParam {
    /**
     * These IDs are primitive ints, so an unset ID reads as 0 rather than null.
     */
    private int seller_id;//卖家ID,int
    private int coupon_id;//优惠券ID,int
    private int card_id;//联容卡ID,int
    private List<GoodsBean> goods;

    @Data
    public static class GoodsBean {
        private int goods_id;//商品ID,int
        private int goods_num;//数量,int
    }
}
