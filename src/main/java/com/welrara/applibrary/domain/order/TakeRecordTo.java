package com.welrara.applibrary.domain.order;

import java.util.List;

import lombok.Data;

@Data
public class TakeRecordTo {
    // seller_name: 商家
    // sn: 单号
    // created_at: 提取时间
    // goods: 列表
    private int id;
    /**
     * Lombok builds accessors from these names, e.g. getSeller_name(), so renaming a field renames
     * its getter and setter.
     */
    private String seller_name;

    private String sn;
    private String created_at;
    private List<GoodsBean> goods;

    @Data
    public static class GoodsBean {
        // 商品名称
        private String goods_title;
        // 规格
        private String goods_sub_title;
        // 存入数量
        private int deposit_num;
        // 取出数量
        private int take_num;
    }
}
