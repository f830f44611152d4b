/*
 * Request parameters for settling an order: goods and seller, counts passed as strings, coupon,
 * note, activity and card ids, and invoice details.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SettleParam extends BaseParam {
    private int goods_id;
    private int seller_id;
    private String goods_num;
    private String disk_num;
    private int coupon_id;
    private String note;
    /**
     * 开票信息
     */
    private int invoice_type;

    private int seller_active_id;
    private int active_ext_id;
    private int active_id;
    private int card_id;

    /**
     * Nested invoice details; being a reference field, it stays null unless set.
     */
    private InvoiceParam invoice;

}
