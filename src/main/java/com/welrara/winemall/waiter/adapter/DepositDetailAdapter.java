/*
 * Fills each row of the withdrawal detail list from a DepositDetailTo taken from the inherited
 * mList. onCreateViewHolder inflates the deposit_detail_item layout and keeps its binding on the
 * holder. onBindViewHolder reads that binding back and writes the record's time, name and amount
 * into it.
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
import com.welrara.applibrary.domain.waiter.DepositDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.DepositDetailItemBinding;

/**
 * 提现明细列表Adapter
 */
public class DepositDetailAdapter extends BaseAdapter<DepositDetailTo, DepositDetailItemBinding> {


    public DepositDetailAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<DepositDetailItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        DepositDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.deposit_detail_item, parent, false);
        BindingHolder<DepositDetailItemBinding> holder = new BindingHolder<>(binding.getRoot());
        // The holder keeps the binding, so onBindViewHolder can reach the row's views through
        // holder.getBinding().
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<DepositDetailItemBinding> holder, int position) {
        // The base class's bind runs before this row's texts are set.
        super.onBindViewHolder(holder, position);
        final DepositDetailItemBinding binding = holder.getBinding();
        final DepositDetailTo mode = mList.get(position);

        // Each getter's value goes straight to setText with no formatting.
        binding.time.setText(mode.getCreated_at());
        binding.userName.setText(mode.getName());
        binding.money.setText(mode.getAmount());
    }

}
