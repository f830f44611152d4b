/*
 * Supplies ConvenientBanner with one page per image URL: createView must run first, because
 * UpdateUI loads into the ImageView it stores.
 */
package com.welrara.applibrary.base.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Function：图片轮播（数据为图片地址），加载中和加载失败时显示构造时传入的默认图
 */

public class HomeBannerHolderView implements Holder<String> {

    private ImageView imageView;
    private int loadSrc;

    public HomeBannerHolderView(int loadSrc) {
        this.loadSrc = loadSrc;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches each image to fill the page exactly, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Glide 3 falls back to the placeholder when the load fails and no error image is set.
        Glide.with(context).load(data).placeholder(loadSrc).into(imageView);
    }
}
