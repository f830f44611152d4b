/*
 * Supplies the pages of the home carousel. createView builds one ImageView stretched to fill its
 * page, and UpdateUI loads the banner image into it and wires its click, so createView must run
 * before UpdateUI on the same holder. A click opens WebBuyActivity, with the title and URL chosen
 * from the link's content.
 */
package com.welrara.winemall.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.main.HomeBannerTo;
import com.welrara.winemall.merchant.WebBuyActivity;

/**
 * Function：首页广告轮播
 */

public class MainBannerHolderView implements Holder<HomeBannerTo> {

    private ImageView imageView;
    private int loadSrc;

    public MainBannerHolderView() {
    }

    public MainBannerHolderView(int loadSrc) {
        this.loadSrc = loadSrc;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, HomeBannerTo data) {
        Glide.with(context).load(data.getImg_url()).into(imageView);
        imageView.setOnClickListener(
                v -> {
                    // An empty or null link leaves the click doing nothing.
                    if(!TextUtils.isEmpty(data.getUrl())){
                        Intent intent = new Intent(context, WebBuyActivity.class);
                        intent.putExtra("Title", "店铺活动");
                        intent.putExtra("Url", data.getUrl());
                        // Later checks overwrite earlier extras, so a link naming both pages gets
                        // the wedding title and the token URL. For example, a "wedding.html?x=1"
                        // link opens as "wedding.html?x=1&token=" followed by the stored token.
                        if(data.getUrl().contains("cardActivity.html")){
                            intent.putExtra("Url", data.getUrl());
                            intent.putExtra("Title", "红酒卡购买");
                        }
                        if(data.getUrl().contains("wedding.html")){
                            intent.putExtra("Url", data.getUrl() + "&token=" + SpUtil.getString("Token"));
                            intent.putExtra("Title", "参加活动");
                        }
                        context.startActivity(intent);
                    }
                }
        );
    }
}
