/*
 * Holds the url and path returned after an image upload; Lombok generates the accessors.
 */
package com.welrara.applibrary.domain.image;

import lombok.Data;

/**
 * 作用 : 网络接口返回的结果
 */
@Data
public class UploadImageTo {
    /**
     * "url":图片完整地址,"path":"android-20170629153112-sibaxohm.png"
     */
    private String url;
    private String path;
}
