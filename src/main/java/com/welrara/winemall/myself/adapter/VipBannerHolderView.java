/*
 * Builds and fills one page of a ConvenientBanner for a VipBannerTo. createView inflates
 * vip_banner_item and keeps it, and UpdateUI then sets the progress text, bar and background from
 * the page's type.
 */
package com.welrara.winemall.myself.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welrara.applibrary.domain.myself.VipBannerTo;
import com.welrara.winemall.R;

public class VipBannerHolderView implements Holder<VipBannerTo> {
    /**
     * Set by createView; UpdateUI finds its child views in it, so createView must run first.
     */
    private View mView;

    @Override
    public View createView(Context context) {
        mView = View.inflate(context, R.layout.vip_banner_item, null);
        return mView;
    }

    @Override
    public void UpdateUI(Context context, int position, VipBannerTo data) {
        TextView progress = (TextView) mView.findViewById(R.id.progress);
        // A progress of 3 with a totle of 10 shows "3/10".
        progress.setText(data.getProgress() + "/" + data.getTotle());
        ProgressBar seekBar = (ProgressBar) mView.findViewById(R.id.seek);
        // Type 1 hides both the bar and the progress text.
        seekBar.setVisibility(data.getType() == 1 ? View.GONE : View.VISIBLE);
        // Type 2 uses the silver bar drawable, type 3 the gold one, and any other type the masonsy
        // one.
        seekBar.setProgressDrawable(data.getType() == 2 ? context.getResources().getDrawable(R.drawable.progress_silver_color) :
                (data.getType() == 3 ? context.getResources().getDrawable(R.drawable.progress_gold_color) :
                        context.getResources().getDrawable(R.drawable.progress_masonsy_color)));
        mView.findViewById(R.id.progress).setVisibility(data.getType() == 1 ? View.GONE : View.VISIBLE);
        // Type 1 gets vip_open_bg, 2 silver, 3 gold, and any other type the masonry background.
        mView.findViewById(R.id.parent).setBackgroundResource(data.getType() == 1 ? R.drawable.vip_open_bg :
                (data.getType() == 2 ? R.drawable.vip_silver_bg :
                        (data.getType() == 3 ? R.drawable.vip_gold_bg : R.drawable.vip_masonry_bg)));
    }
}
