/*
 * Lists the shops tied to a salesman. Each SalesmanShopTo fills a salesman_shop_item row with the
 * shop name, order total, logo and address. Creation inflates the layout and keeps its binding in
 * the holder, and binding reads it back per position.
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
import com.welrara.applibrary.domain.waiter.SalesmanShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SalesmanShopItemBinding;

/**
 * 销售员店铺列表Adapter
 */
public class SalesmanShopAdapter extends BaseAdapter<SalesmanShopTo, SalesmanShopItemBinding> {


    public SalesmanShopAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<SalesmanShopItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        SalesmanShopItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.salesman_shop_item, parent, false);
        // The holder is built on the binding's root view and keeps the binding for
        // onBindViewHolder.
        BindingHolder<SalesmanShopItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SalesmanShopItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final SalesmanShopItemBinding binding = holder.getBinding();
        final SalesmanShopTo mode = mList.get(position);

        binding.shopName.setText(mode.getName());
        // The empty-string prefix turns the order total into text before setText.
        binding.saleNum.setText("" + mode.getTotal_order());
        // shop_default, not default_goods, is the fallback drawable for shop logos.
        disPlayImage(binding.shopImage, mode.getLogo()
                , R.drawable.shop_default);
        binding.address.setText(mode.getAddress());
    }

}
