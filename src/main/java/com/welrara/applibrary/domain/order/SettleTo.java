/*
 * Settlement result: the order id, the amount as a string, and the discount and pay amounts as
 * doubles.
 */
package com.welrara.applibrary.domain.order;

import lombok.Data;

@Data
public class SettleTo {

    private int order_id;
    private String amount;
    private double discount_amount;
    private double pay_amount;

}
