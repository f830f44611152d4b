/*
 * Holds one message's title, creation time as plain text and content, each preset with sample
 * text.
 */
package com.welrara.applibrary.domain.main;

import lombok.Data;

@Data
public class WineMessageTo {
    //消息标题
    private String title = "标题内容";
    //消息时间
    private String created_at = "2018年11月24日";
    //消息内容
    private String content = "内容文字XXXXXXXXXXXXX";
}
