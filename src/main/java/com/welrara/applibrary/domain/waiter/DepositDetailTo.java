/*
 * Holds one withdrawal record as a Lombok @Data bean, with amounts and timestamps kept as strings.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

/**
 * des:提现详细信息
 **/
@Data
public class DepositDetailTo {
    private int id;
    private String name;
    private String account;
    private String amount;
    /**
     * Typed Object, so it takes a value of any type and readers must check that type.
     */
    private Object transfer_at;
    private String transfer_charge;
    private int state;
    private String remark;
    private String created_at;
}
