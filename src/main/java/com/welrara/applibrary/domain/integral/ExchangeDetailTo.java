/*
 * Holds one points-history record; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.welrara.applibrary.domain.integral;

import lombok.Data;

/**
 * 描述 : 积分明细
 */
@Data
public class ExchangeDetailTo {
    /**
     * "id":3,"title":"注册送积分（2500分）","num":2500,"type":1,"created_at":"2017-03-29"
     */
    private int id;
    private String title;
    private int num;
    private int type;
    /**
     * Kept as the raw date string from the payload, not parsed into a date type.
     */
    private String created_at;
}
