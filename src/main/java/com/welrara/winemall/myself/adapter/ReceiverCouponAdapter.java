/*
 * Fills receiver_coupon_item rows from a list of CouponTo, showing each coupon's title, subtitle,
 * use period and amount. onCreateViewHolder inflates the data-binding layout into a BindingHolder,
 * and onBindViewHolder reads the coupon at that position from mList.
 */
package com.welrara.winemall.myself.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.ReceiverCouponItemBinding;

public class ReceiverCouponAdapter extends BaseAdapter<CouponTo, ReceiverCouponItemBinding> {

    /**
     * @param context  上下文
     */
    public ReceiverCouponAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<ReceiverCouponItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ReceiverCouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.receiver_coupon_item, parent, false);
        BindingHolder<ReceiverCouponItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<ReceiverCouponItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final ReceiverCouponItemBinding binding = holder.getBinding();
        final CouponTo mode = mList.get(position);
        binding.couponName.setText(mode.getTitle());
        binding.useRule.setText(mode.getSub_title());
        binding.useTime.setText(DateUtil.formatDateString2("yyyy.MM.dd", mode.getUsestart_at()) +
                "-" + DateUtil.formatDateString2("yyyy.MM.dd", mode.getUseend_at()));
        // Any amount whose whole part is above 1 loses its fraction: "50.00" shows "50" and "2.5"
        // shows "2". An amount such as "1.5" or "0.5" shows as received, and so does an empty or
        // null amount.
        if (mode.getDenomination() != null && mode.getDenomination().length() > 0&& (Double.valueOf(mode.getDenomination()).intValue() > 1)) {
            binding.money.setText(Double.valueOf(mode.getDenomination()).intValue() + "");
        } else {
            binding.money.setText(mode.getDenomination());
        }
    }
}
