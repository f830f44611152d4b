/*
 * Callback that gets an uploaded image's URL plus its position.
 */
package com.welrara.winemall.image;

/**
 * 文件描述：上传图片结果监听（返回url）
 */

public interface UploadImageIdListener {

    void uploadImageSuccess(String imageUrl, int position);
}
