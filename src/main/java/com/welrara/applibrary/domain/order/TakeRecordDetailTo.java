/*
 * Each field starts with a fixed preset string, so a new instance is already filled.
 */
package com.welrara.applibrary.domain.order;

import lombok.Data;

@Data
public class TakeRecordDetailTo {
    private String wineName= "法国进口红酒小红鸟干红 葡萄酒整箱6支装";
    private String saveNum="20";
    private String takeNum="15";
}
