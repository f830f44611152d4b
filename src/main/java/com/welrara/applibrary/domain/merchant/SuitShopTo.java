/*
 * Serializable shop record with Lombok accessors; the score getter is the only hand-written one.
 */
package com.welrara.applibrary.domain.merchant;

import java.io.Serializable;

import lombok.Data;

@Data
public class SuitShopTo implements Serializable {

    private int id;
    private String name;//商户名称
    private String telephone;//商家电话
    private String address;//商家地址
    private String logo;//商家logo
    private float score;//评分
    private String month_sales;//月销售额
    private int distance;//距离


    /**
     * 评分最高为 5
     */
    public float getScore() {
        // The cap applies on read only: a stored 7.5 returns 5, while the field keeps 7.5.
        if (this.score > 5) {
            return 5;
        }
        return score;
    }
}
