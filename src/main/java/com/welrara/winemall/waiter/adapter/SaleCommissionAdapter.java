/*
 * Binds commission records (SaleCommissionTo) into rows of the sale_sheet_item layout, which
 * SaleSheetAdapter also fills. Both lists therefore share the views wineName, saleNum and time.
 * Here those views hold the seller name, the total count and the total marketer amount.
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
import com.welrara.applibrary.domain.waiter.SaleCommissionTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SaleSheetItemBinding;

/**
 * 佣金明细列表Adapter
 */
public class SaleCommissionAdapter extends BaseAdapter<SaleCommissionTo, SaleSheetItemBinding> {


    public SaleCommissionAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<SaleSheetItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout SaleSheetAdapter inflates, so renaming a view in sale_sheet_item
        // affects both adapters.
        SaleSheetItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.sale_sheet_item, parent, false);
        BindingHolder<SaleSheetItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SaleSheetItemBinding> holder, int position) {
        // The base class's bind runs first, then the row's three texts are set.
        super.onBindViewHolder(holder, position);
        final SaleSheetItemBinding binding = holder.getBinding();
        final SaleCommissionTo mode = mList.get(position);

        binding.wineName.setText(mode.getSeller_name());
        // Concatenating with an empty string hands setText a String, whatever type getTotal_num
        // returns.
        binding.saleNum.setText("" + mode.getTotal_num());
        // The view named time receives the total marketer amount.
        binding.time.setText(mode.getTotal_marketer_amount());
    }

}
