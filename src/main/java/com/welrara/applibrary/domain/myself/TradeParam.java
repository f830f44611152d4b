/*
 * Extends BaseParam with text content, an order_sn and image strings.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class TradeParam extends BaseParam {
    private String content;
    private String order_sn;
    private List<String> imgs;
}
