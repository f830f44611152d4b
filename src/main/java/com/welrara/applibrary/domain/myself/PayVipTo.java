/*
 * Carries an order id and an amount string, with @Data accessors.
 */
package com.welrara.applibrary.domain.myself;

import lombok.Data;

@Data
public class PayVipTo {
    private int order_id;
    private String amount;
}
