/*
 * Holds one shop's summary: ID, name, monthly sales as text, logo, integer distance and float
 * score; Serializable lets instances be serialized.
 */
package com.welrara.applibrary.domain.main;

import java.io.Serializable;

import lombok.Data;

@Data
public class MainShopTo implements Serializable {
    //商家ID
    private int id;
    //商家名称
    private String name;
    //月销量
    private String month_sales;
    //商家头像
    private String logo;
    //距离
    private int distance;
    //评分
    private float score;
}
