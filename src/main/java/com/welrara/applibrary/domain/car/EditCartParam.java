/*
 * Parameters naming one cart entry by cart_id with a quantity num, on top of BaseParam.
 */
package com.welrara.applibrary.domain.car;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class EditCartParam extends BaseParam {
    private int cart_id;
    private int num;
}
