/*
 * Binds sale records (SaleSheetTo) into rows of the sale_sheet_item layout, the same layout
 * SaleCommissionAdapter fills. A row shows the goods title, the total count and the goods'
 * original price.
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
import com.welrara.applibrary.domain.waiter.SaleSheetTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SaleSheetItemBinding;

/**
 * 销售明细列表Adapter
 */
public class SaleSheetAdapter extends BaseAdapter<SaleSheetTo, SaleSheetItemBinding> {


    public SaleSheetAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<SaleSheetItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false, and the holder keeps the binding so onBindViewHolder can read
        // the views back through holder.getBinding().
        SaleSheetItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.sale_sheet_item, parent, false);
        BindingHolder<SaleSheetItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SaleSheetItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final SaleSheetItemBinding binding = holder.getBinding();
        final SaleSheetTo mode = mList.get(position);

        // Each getter's result goes to setText unchanged.
        binding.wineName.setText(mode.getGoods_title());
        binding.saleNum.setText(mode.getTotal_num());
        // The view named time receives the goods' original price.
        binding.time.setText(mode.getGoods_origin_price());
    }

}
