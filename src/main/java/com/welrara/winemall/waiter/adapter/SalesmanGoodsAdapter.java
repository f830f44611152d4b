/*
 * Lists a salesman's goods. Each SalesmanGoodsTo from mList fills a salesman_goods_item row with
 * its title, subtitle, sold count, price and logo. The logo goes through the inherited
 * disPlayImage, with default_goods as the fallback drawable.
 */
package com.welrara.winemall.waiter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SalesmanGoodsItemBinding;

/**
 * 销售员商品管理Adapter
 */
public class SalesmanGoodsAdapter extends BaseAdapter<SalesmanGoodsTo, SalesmanGoodsItemBinding> {


    public SalesmanGoodsAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<SalesmanGoodsItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        SalesmanGoodsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.salesman_goods_item, parent, false);
        // The holder keeps the binding created here, and onBindViewHolder reads it back for each
        // position.
        BindingHolder<SalesmanGoodsItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SalesmanGoodsItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final SalesmanGoodsItemBinding binding = holder.getBinding();
        final SalesmanGoodsTo mode = mList.get(position);

        binding.wineName.setText(mode.getGoods_title());
        binding.wineTag.setText(mode.getGoods_sub_title());
        // Count and price are decorated as text: a count of 12 shows as "12件", and the price line
        // below turns 99 into "￥99".
        binding.saleNum.setText(mode.getTotal_num() + "件");
        binding.price.setText("￥" + mode.getGoods_price());
        // default_goods is passed with the logo as the image to show in its place.
        disPlayImage(binding.wineImage, mode.getGoods_logo()
                , R.drawable.default_goods);
    }

}
