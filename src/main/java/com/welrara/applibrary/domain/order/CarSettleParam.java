/*
 * Checkout request for chosen cart entries, with table number, coupon, note and invoice details.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class CarSettleParam extends BaseParam {
    private List<Integer> cart_ids;//购物车id数组
    private String disk_num;//碟头号
    private int coupon_id;//使用的优惠券ID
    private String note;//备注
    /**
     * The invoice type sits beside the nested invoice object, not inside it.
     */
    private int invoice_type;//发票类型
    private InvoiceParam invoice;//发票对象
}
