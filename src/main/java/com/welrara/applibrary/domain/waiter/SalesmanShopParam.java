/*
 * Adds a start time, end time and name, all Strings, to the fields inherited from BaseParam.
 */
package com.welrara.applibrary.domain.waiter;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SalesmanShopParam extends BaseParam {

    private String start_time;
    private String end_time;
    private String name;
}
