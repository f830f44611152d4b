package com.welrara.applibrary.domain.merchant;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * Every filter is a String with no default assigned here, so unset filters stay null. Lombok
 * equality ignores inherited BaseParam fields.
 */
@Data
public class SearchShopParam extends BaseParam {
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    /**
     * 排序依据  distance:距离   sales:月售   score:评分
     * 距离排序：传递distance
     * 月售排序：传递sales
     * 评分排序：传递score
     */
    private String sort_field;
    /**
     * 排序规则  desc:降序   asc:升序    默认:desc
     * 月售/评分：升序/降序
    距离最近/最远：升序/降序
     */
    private String sort_type;
    /**
     * 评分最小
     */
    private String min_score;
    /**
     * 评分最大
     */
    private String max_score;
    /**
     * 月售最小
     */
    private String min_sales;
    /**
     * 月售最大
     */
    private String max_sales;
    /**
     * 距离最近
     */
    private String min_distance;
    /**
     * 距离最远
     */
    private String max_distance;

}
