/*
 * Adds the client clock to BaseParam, read once at construction; milliseconds are divided by 1000,
 * dropping the remainder.
 */
package com.welrara.applibrary.domain.main;

import com.welrara.applibrary.domain.BaseParam;

import java.util.Date;

import lombok.Data;

@Data
public class SizeParam extends BaseParam {
    //本地时间戳（秒）
    private long client_time = new Date().getTime()/1000;

}
