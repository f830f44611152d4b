/*
 * Draws one shop-activity banner page as a rounded image. On tap it opens the web purchase screen
 * with a URL and title chosen from the banner's jump path. The owning shop is given at
 * construction and passed along as the SuitShop extra. createView builds the single ImageView this
 * holder reuses, and UpdateUI fills it for each position.
 */
package com.welrara.winemall.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.applibrary.util.GlideRoundTransform;
import com.welrara.winemall.merchant.WebBuyActivity;

public class ShopBannerHolderView implements Holder<ShopDetailTo.ActiveBean> {
    private ImageView imageView;
    private int loadSrc;
    /**
     * The same object is shared by every page built from one setPages call.
     */
    private SuitShopTo shopTo;

    public ShopBannerHolderView(SuitShopTo shopTo) {
        this.shopTo = shopTo;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ShopDetailTo.ActiveBean data) {
        // Rounds the corners with radius 10 through GlideRoundTransform. The image is stretched to
        // fit by the FIT_XY scale type set in createView.
        Glide.with(context)
                .load(data.getBanner_img())
                .placeholder(loadSrc)
                .transform(new GlideRoundTransform(context, 10))
                .into(imageView);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebBuyActivity.class);
            // These are defaults, replaced below when the path matches a known page. A later
            // putExtra with the same key overwrites the earlier value.
            intent.putExtra("Title", "店铺活动");
            intent.putExtra("Url", data.getJump_path());
            if (data.getJump_path().contains("cardActivity.html")) {
                intent.putExtra("Url", data.getJump_path());
                intent.putExtra("Title", "红酒卡购买");
            }
            // Checked after the card page, so a path containing both markers ends with this
            // branch's URL and title. The stored Token is appended with "&", which expects the
            // path to already carry a query string.
            if (data.getJump_path().contains("wedding.html")) {
                intent.putExtra("Url", data.getJump_path() + "&token=" + SpUtil.getString("Token"));
                intent.putExtra("Title", "参加活动");
            }
            intent.putExtra("ActiveId", data.getActive_id());
            intent.putExtra("ActiveShopId", data.getSeller_active_id());
            intent.putExtra("SuitShop", shopTo);
            context.startActivity(intent);
        });
    }
}
