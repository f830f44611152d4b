/*
 * Order review request: two seller scores plus a comment, score and images for each item.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CommentOrderParam extends BaseParam {
    private int order_id;//订单ID,int
    private int seller_goods_score;//商家商品评分,int
    private int seller_attitude_score;//商家服务态度评分,int
    private List<GoodsBean> goods;

    /**
     * One entry per reviewed order item; the id refers to the item within this order.
     */
    @Data
    public static class GoodsBean {
        private int id;//订单商品ID,int
        private String content;//评价内容
        private int score;//商品评分,int
        private List<String> imgs;//图片
    }
}
