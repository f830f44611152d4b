/*
 * Lombok-generated data holder pairing a seller's id and name with an int count and text amount.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

@Data
public class SaleCommissionTo {

    private String total_marketer_amount;
    private String seller_name;
    private int total_num;
    private int seller_id;
}
