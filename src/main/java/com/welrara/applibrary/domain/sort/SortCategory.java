package com.welrara.applibrary.domain.sort;

import java.util.List;

import lombok.Data;

/**
 * des:商品分类查询的分类
 **/
@Data
public class SortCategory {
    /**
     * 分类标题名
     */
    private String categoryName;
    /**
     * 分类下面的类型
     */
    private List<SortTypeTo> typeList;
}
