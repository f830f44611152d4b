/*
 * Callback that gets only the URL of an uploaded image.
 */
package com.welrara.winemall.image;

/**
 * 文件描述：上传图片结果监听（返回url）
 */

public interface UploadImageListener {

    void uploadImageSuccess(String imageUrl);
}
