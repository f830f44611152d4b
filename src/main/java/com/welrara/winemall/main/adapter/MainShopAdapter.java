/*
 * Binds the home page shop list: each row shows a shop's name, monthly sales, score, distance and
 * logo, plus a row of star views whose count follows the score.
 */
package com.welrara.winemall.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MainShopItemBinding;

/**
 * Function：首页店铺列表
 */

public class MainShopAdapter extends BaseAdapter<MainShopTo, MainShopItemBinding> {

    public MainShopAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<MainShopItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MainShopItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_shop_item, parent, false);
        BindingHolder<MainShopItemBinding> holder = new BindingHolder<>(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MainShopItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MainShopItemBinding mBinding = holder.getBinding();
        MainShopTo mode = mList.get(position);
        mBinding.shopName.setText(mode.getName());
        mBinding.saleNum.setText("月销量" + mode.getMonth_sales());
        mBinding.score.setText(mode.getScore() + "分");
        // Distances over 1000 are shown in whole kilometres by cutting the decimal string at its
        // last dot. For example, 2500 gives "2.5" and then "2km", which truncates rather than
        // rounds. A distance of 1000 or less is shown as is with "m".
        mBinding.distance.setText("距离" + (mode.getDistance() > 1000 ? ((mode.getDistance()/1000.0+"").substring(0,(mode.getDistance()/1000.0+"").lastIndexOf(".")))+"km" : mode.getDistance() + "m"));
        disPlayImage(mBinding.shopImage, mode.getLogo()
                , R.drawable.shop_default);
        // Stars are cleared first because holders are reused. The loop adds one star per whole
        // point of score, up to five: a score of 3 gives three stars, 7 gives five, and anything
        // below 1 gives none.
        mBinding.starLayout.removeAllViews();
        for( int i = 1; i <= mode.getScore() && i <= 5 ; i++){
            View mView = View.inflate(mContext,R.layout.star_view,null);
            mBinding.starLayout.addView(mView);
        }
    }
}
