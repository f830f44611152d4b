package com.welrara.applibrary.base.photopick;

import java.io.Serializable;

/**
 * 图片加载的配置，作为 "image_config" 传给 PhotoPickerActivity（Serializable 才能放进 Intent）。
 * 目前没有可配置的项，选择页按默认方式加载图片。
 */
public class ImageConfig implements Serializable {
}
