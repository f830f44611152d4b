/*
 * Request parameters carrying an order id and, in the nested bean, per-line counts for that
 * order's goods.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class SaveWineParam extends BaseParam {
    private int order_id;
    private List<OrderGoodsBean> order_goods;

    /**
     * One entry per order goods line; all four counts are plain ints, so any left unset read as 0.
     */
    @Data
    public static class OrderGoodsBean {
        private int order_goods_id;
        private int num;
        private int goods_single_quantity;
        private int goods_num;
    }

}
