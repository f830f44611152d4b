/*
 * Carries one home banner's title, numeric type, image address and link target.
 */
package com.welrara.applibrary.domain.main;

import lombok.Data;

@Data
public class HomeBannerTo {
    //标题
    private String title;
    //类型
    private int type;
    //图片链接
    private String img_url;
    //链接
    private String url;
}
