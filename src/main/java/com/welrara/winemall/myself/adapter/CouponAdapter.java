/*
 * Fills coupon_item rows from a list of CouponTo for a RecyclerView, with a list type fixed at
 * construction that decides the status icon and send button. onCreateViewHolder inflates the
 * data-binding layout and keeps the binding in a BindingHolder; onBindViewHolder reads the coupon
 * at that position from mList, which BaseAdapter holds. The send button opens SendCouponActivity
 * with the row's coupon passed under the extra key "CouponTo".
 */
package com.welrara.winemall.myself.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.CouponItemBinding;
import com.welrara.winemall.myself.SendCouponActivity;

public class CouponAdapter extends BaseAdapter<CouponTo, CouponItemBinding> {

    /**
     * Values the code reacts to: 1 and 4 hide the status icon and allow the send button, 2 picks
     * coupon_already_use_icon, and any other value picks coupon_out_date_icon.
     */
    private int type;

    /**
     * @param context  上下文
     */
    public CouponAdapter(Activity context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public BindingHolder<CouponItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.coupon_item, parent, false);
        BindingHolder<CouponItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<CouponItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final CouponItemBinding binding = holder.getBinding();
        final CouponTo mode = mList.get(position);
        binding.couponName.setText(mode.getTitle());
        binding.useRule.setText(mode.getSub_title());
        // Both ends of the use period are formatted as yyyy.MM.dd and joined with "-".
        binding.useTime.setText(DateUtil.formatDateString2("yyyy.MM.dd", mode.getUsestart_at()) +
                "-" + DateUtil.formatDateString2("yyyy.MM.dd", mode.getUseend_at()));
        // Whole amounts above 1 lose their decimals, so "50.00" shows as "50". Any other amount,
        // such as "2.5" or "0.5", shows as received.
        if (mode.getDenomination() != null && mode.getDenomination().length() > 0 && (Double.valueOf(mode.getDenomination()).intValue() > 1)
                && Double.valueOf(mode.getDenomination()) % 1 == 0) {
            binding.money.setText(Double.valueOf(mode.getDenomination()).intValue() + "");
        } else {
            binding.money.setText(mode.getDenomination());
        }
        binding.couponUseIcon.setVisibility(type ==1 || type ==4? View.GONE : View.VISIBLE);
        // The background is set even when the icon is hidden, so a recycled row never keeps an
        // icon from another type.
        binding.couponUseIcon.setBackgroundResource(type == 2 ? R.drawable.coupon_already_use_icon : R.drawable.coupon_out_date_icon);
        // The send button shows only for types 1 and 4, and only for coupons whose template_id is
        // 3.
        binding.send.setVisibility((type ==1 || type ==4) && mode.getTemplate_id()==3? View.VISIBLE : View.GONE);
        // The listener is set again on every bind so a recycled row sends the coupon now shown,
        // not the one it was first bound to.
        binding.send.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SendCouponActivity.class);
            // Passing the coupon as an extra requires CouponTo to be Serializable or Parcelable.
            intent.putExtra("CouponTo", mode);
            mContext.startActivity(intent);
        });
        // Template 4 coupons show their code and the third title; all others hide both views.
        binding.couponNumber.setVisibility(mode.getTemplate_id()==4? View.VISIBLE : View.GONE);
        binding.couponNumber.setText("券号："+mode.getCode());
        binding.tip.setVisibility(mode.getTemplate_id()==4? View.VISIBLE : View.GONE);
        binding.tip.setText(mode.getThird_title());
    }
}
