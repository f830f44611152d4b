/*
 * Builds an Intent aimed at PhotoPickerActivity. The caller sets picker options on it before
 * starting the activity. Each setter writes one extra, and calling a setter again replaces the
 * earlier value under that key.
 */
package com.welrara.applibrary.base.photopick.intent;

import android.content.Context;
import android.content.Intent;

import com.welrara.applibrary.base.photopick.ImageConfig;
import com.welrara.applibrary.base.photopick.PhotoPickerActivity;
import com.welrara.applibrary.base.photopick.SelectModel;

import java.util.ArrayList;

/**
 * 选择照片
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 是否展示相机
     * @param isShow true：展示相机
     */
    public void setShowCarema(boolean isShow){
        // The key here is a literal string, not an activity constant, so the receiving side must
        // read exactly "show_camera".
        putExtra("show_camera", isShow);
    }

    /**
     * 设置最多选择多少张
     */
    public void setMaxTotal(int total){
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    /**
     * 设置图片选择模式
     */
    public void setSelectModel(SelectModel model){
        // The mode is stored as an int parsed from the model's toString text. That text must be a
        // decimal integer, or parseInt throws NumberFormatException.
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, Integer.parseInt(model.toString()));
    }

    /**
     * 设置已选的图片地址
     */
    public void setSelectedPaths(ArrayList<String> selectedImages){
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedImages);
    }

    /**
     * 设置图片加载的配置
     */
    public void setImageConfig(ImageConfig config){
        // Like show_camera, this key is a literal and must match what the reader uses.
        putExtra("image_config", config);
    }

}
