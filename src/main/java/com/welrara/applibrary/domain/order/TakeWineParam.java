/*
 * Request parameters for taking goods out of a deposit, on top of the shared BaseParam fields,
 * with Lombok-generated accessors.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class TakeWineParam extends BaseParam{
    private int order_deposit_id;
    private int seller_id;
    private String disk_num;
    private List<GoodsBean> goods;
    @Data
    public static class GoodsBean {
        /**
         * Each entry pairs one deposited goods line with a count.
         */
        private int order_deposit_goods_id;
        private int num;
    }
}
