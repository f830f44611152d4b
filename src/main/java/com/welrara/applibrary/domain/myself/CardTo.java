/*
 * Serializable card-coupon record extending BaseParam, holding seller, goods, validity and logo
 * fields plus a list of nested rule entries that each carry only a title.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 卡券
 */
@Data
public class CardTo extends BaseParam implements Serializable {

    private int id;
    private String card_name;
    private int use_num;
    private int card_type;//卡券类型
    private String card_start_at;
    private String card_end_at;
    private String card_logo;//logo
    private int seller_id;
    private String seller_name;
    private int goods_id;
    private String goods_title;
    private String use_platform_name;
    /**
     * This holds RulesBean items and stays null until a setter assigns it.
     */
    private List<RulesBean> rules;

    @Data
    public static class RulesBean implements Serializable {
        private String title;
    }
}
