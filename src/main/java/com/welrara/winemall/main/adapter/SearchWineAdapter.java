/*
 * Binds wine search results as rows showing an image, title, sub-title tag, shop price,
 * struck-through original price and sold count. The rows have no click handling of their own.
 */
package com.welrara.winemall.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SearchWineItemBinding;

/**
 * Function：搜索结果中的酒列表
 */

public class SearchWineAdapter extends BaseAdapter<WineTo, SearchWineItemBinding> {

    public SearchWineAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<SearchWineItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchWineItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_wine_item, parent, false);
        BindingHolder<SearchWineItemBinding> holder = new BindingHolder<>(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SearchWineItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchWineItemBinding mBinding = holder.getBinding();
        WineTo mode = mList.get(position);
        // Unlike the home and cart lists, no placeholder drawable is passed here, so the
        // two-argument disPlayImage is used.
        disPlayImage(mBinding.wineImage, mode.getLogo());
        mBinding.wineName.setText(mode.getTitle());
        mBinding.wineTag.setText(mode.getSub_title());
        mBinding.price.setText("￥" + mode.getShop_price());
        mBinding.originPrice.setText("原价:￥" + mode.getOrigin_price());
        // OR-ing the strike-through flag into the current flags keeps any other paint flags
        // already set on the view.
        mBinding.originPrice.getPaint().setFlags(mBinding.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The count is wrapped between 已售 and 件, so a sale_num of 12 reads 已售12件.
        mBinding.saleNum.setText("已售" + mode.getSale_num() + "件");
    }
}
