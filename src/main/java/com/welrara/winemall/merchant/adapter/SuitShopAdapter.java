/*
 * Binds shop rows showing name, monthly sales, score, distance, logo, and one star per score
 * point. Recycled rows have their star container emptied before it is refilled.
 */
package com.welrara.winemall.merchant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MainShopItemBinding;

public class SuitShopAdapter extends BaseAdapter<SuitShopTo, MainShopItemBinding> {
    public SuitShopAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<MainShopItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MainShopItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_shop_item, parent, false);
        BindingHolder<MainShopItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MainShopItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MainShopItemBinding binding = holder.getBinding();
        SuitShopTo mode = mList.get(position);
        binding.shopName.setText(mode.getName());
        binding.saleNum.setText("月销量" + mode.getMonth_sales());
        binding.score.setText(mode.getScore() + "分");
        // Above 1000 metres the distance shows whole kilometres, cut off at the decimal point
        // rather than rounded: 2500 gives 2.5, which becomes "2km". Exactly 1000 and below stay in
        // metres, as the value's own string plus "m".
        binding.distance.setText("距离" + (mode.getDistance() > 1000 ?
                (mode.getDistance() / 1000d + "").substring(0, (mode.getDistance() / 1000d + "").lastIndexOf(".")) + "km"
                : mode.getDistance() + "m"));
        // The third argument is the default shop drawable.
        disPlayImage(binding.shopImage, mode.getLogo(), R.drawable.shop_default);
        binding.starLayout.removeAllViews();
        // The number of stars follows the score directly, so a score of 4 draws four stars.
        for (int i = 1; i <= (mode.getScore()); i++) {
            View mView = View.inflate(mContext, R.layout.star_view, null);
            binding.starLayout.addView(mView);
        }
    }
}
