/*
 * Serializable holder of invoice details: name, number, username, mobile, address and an integer
 * invoice type, with Lombok-generated accessors.
 */
package com.welrara.applibrary.domain.order;

import java.io.Serializable;

import lombok.Data;

@Data
public class InvoiceParam implements Serializable {

    private String name;
    private String num;

    private String username;
    private String mobile;
    /**
     * 地址
     */
    private String address;

    /**
     * 发票类型
     */
    private int invoiceType;
}
