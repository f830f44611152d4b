/*
 * Serializable record of one deposit linking member and order deposit ids, seller name and sn to
 * its goods lines.
 */
package com.welrara.applibrary.domain.order;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MySaveWineTo implements Serializable {
    private int member_deposit_goods_id;
    private int order_deposit_id; //订单寄存id
    //商家
    private String seller_name;
    private String sn;
    private List<MySaveGoodsTo> goods;
}
