/*
 * Adds a category ID to the inherited BaseParam request fields.
 */
package com.welrara.applibrary.domain.main;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class HomeWineParam extends BaseParam {
    //分类ID
    private int cate_id;
}
