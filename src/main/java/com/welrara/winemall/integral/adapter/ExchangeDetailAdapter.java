/*
 * Shows one row per exchange-detail record in a list. Each row is inflated from
 * exchange_detail_item through data binding. On bind, the record at that position is read from
 * mList, and its creation time, title and number are written into the row. The binding is kept on
 * the holder, so later binds reuse it without looking up the views again.
 */
package com.welrara.winemall.integral.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.integral.ExchangeDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.ExchangeDetailItemBinding;

public class ExchangeDetailAdapter extends BaseAdapter<ExchangeDetailTo, ExchangeDetailItemBinding> {


    public ExchangeDetailAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<ExchangeDetailItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row view to parent itself.
        ExchangeDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exchange_detail_item, parent, false);
        BindingHolder<ExchangeDetailItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<ExchangeDetailItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ExchangeDetailItemBinding binding = holder.getBinding();
        ExchangeDetailTo mode = mList.get(position);
        binding.time.setText(mode.getCreated_at());
        binding.title.setText(mode.getTitle());
        // Prefixing an empty string hands setText text whatever type getNum returns, so a number
        // is never taken as a resource id.
        binding.useScore.setText("" + mode.getNum());
    }
}
