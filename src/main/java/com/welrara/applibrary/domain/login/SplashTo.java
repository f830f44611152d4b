package com.welrara.applibrary.domain.login;

import lombok.Data;

/**
 * 启动页广告; field names follow HomeBannerTo.
 */
@Data
public class SplashTo {
    //图片链接
    private String img_url;
    //链接
    private String url;
}
