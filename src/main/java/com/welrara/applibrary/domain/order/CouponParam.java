/*
 * Holds a coupon request's filters: an integer type, seller ids, and goods given as id and
 * quantity pairs, with accessors generated by Lombok.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CouponParam extends BaseParam{

    private int type;
    private List<Integer> seller_ids;
    private List<GoodsIdTo> goods_ids;


    @Data
    public static class GoodsIdTo implements Serializable{
        private int goods_id;
        private int goods_num;
    }
}
