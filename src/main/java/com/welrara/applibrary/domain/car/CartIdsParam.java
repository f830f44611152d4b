/*
 * Parameters carrying a list of cart ids, added to the BaseParam fields.
 */
package com.welrara.applibrary.domain.car;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class CartIdsParam extends BaseParam {
    private List<Integer> cart_ids;
}
