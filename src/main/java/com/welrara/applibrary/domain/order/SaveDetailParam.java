/*
 * Request parameters naming one deposit record, plus a latitude and longitude kept as strings.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class SaveDetailParam extends BaseParam {
    private int order_deposit_id;
    private String lat;
    private String lng;
}
