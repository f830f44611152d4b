package com.welrara.applibrary.base.photopick;

/**
 * 图片选择模式：单选或多选。PhotoPickerIntent 以 Integer.parseInt(toString()) 传给
 * PhotoPickerActivity，所以 toString() 是模式的数字（与 PhotoPickerActivity.MODE_SINGLE / MODE_MULTI 对应）。
 */
public enum SelectModel {
    SINGLE(0),
    MULTI(1);

    private final int mode;

    SelectModel(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return String.valueOf(mode);
    }
}
