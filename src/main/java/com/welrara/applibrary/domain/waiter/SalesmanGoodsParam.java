/*
 * Query parameters that add a text start and end time, a title and a seller id to BaseParam's
 * fields.
 */
package com.welrara.applibrary.domain.waiter;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SalesmanGoodsParam extends BaseParam {

    private String start_time;
    private String end_time;
    private String title;
    private int seller_id;
}
