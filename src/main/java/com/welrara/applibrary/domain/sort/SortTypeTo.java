package com.welrara.applibrary.domain.sort;

import java.util.List;

import lombok.Data;

/**
 * des:分类
 **/
@Data
public class SortTypeTo {
    /**
     * sort的分类ID
     */
    private int id;
    /**
     * sort的分类名称
     */
    private String title;
    /**
     * sort的分类对应的主Id
     */
    private int pid;
    /**
     * sort的分类对应的图标URL
     */
    private String logo;
    /**
     * sort的分类对应的子分类
     */
    private List<SortTypeTo> children;
}
