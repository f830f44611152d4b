package com.welrara.applibrary.domain.image;

import java.io.File;

import lombok.Data;

/**
 * 作用 : 上传图片的参数
 */
@Data
public class UploadImageParam {
    // pic: 文件
    private File pic;

    // dir: 上传端标识，android端用此值
    private String dir = "android";
}
