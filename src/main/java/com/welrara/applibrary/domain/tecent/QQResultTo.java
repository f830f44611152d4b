/*
 * Holds the fields of a QQ login result as a Lombok @Data bean, with generated getters, setters,
 * equals, hashCode and toString.
 */
package com.welrara.applibrary.domain.tecent;

import lombok.Data;

/**
 * des:qq返回的参数
 **/
@Data
public class QQResultTo {
    private int ret;
    private String openid;
    /**
     * Lombok keeps the underscore in accessor names, so this field is read with getAccess_token().
     */
    private String access_token;
    private String pay_token;
    private int expires_in;
    private String pf;
    private String pfkey;
    private String msg;
    private int login_cost;
    private int query_authority_cost;
    private int authority_cost;
    private long expires_time;
}
