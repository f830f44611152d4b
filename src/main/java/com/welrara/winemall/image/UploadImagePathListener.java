/*
 * Callback that gets an uploaded image's URL along with its image path.
 */
package com.welrara.winemall.image;

/**
 * 文件描述：上传图片结果监听（返回url）
 */

public interface UploadImagePathListener {

    void uploadImageSuccess(String imageUrl, String imagePath);
}
