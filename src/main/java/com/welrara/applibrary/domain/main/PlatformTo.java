package com.welrara.applibrary.domain.main;

import lombok.Data;

/**
 * 平台文档（客服电话、平台介绍等）
 */
@Data
public class PlatformTo {
    //标题
    private String title;
    //内容
    private String content;
}
