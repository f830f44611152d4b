/*
 * Extends BaseParam with pay type and order type strings plus an integer order id.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class PayParam extends BaseParam {
    private String pay_type;
    private String order_type;
    private int order_id;
}
