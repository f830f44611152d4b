/*
 * Adds one type string to the shared BaseParam fields.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class TypeParam extends BaseParam{
    private String type;
}
