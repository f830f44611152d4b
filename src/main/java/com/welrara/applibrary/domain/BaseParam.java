/*
 * Shared request parameters: a signature, paging that starts at page 1 with 10 items, and an empty
 * keyword.
 */
package com.welrara.applibrary.domain;

import lombok.Data;

@Data
public class BaseParam {

    /**
     * 签名
     */
    private String sign;
    /**
     * 当前页
     */
    private int page = 1;

    /**
     * 每页条数，默认10
     */
    private int size = 10;

    /**
     * 关键字
     */
    private String keyword = "";

}
