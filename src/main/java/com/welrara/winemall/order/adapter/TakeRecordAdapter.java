/*
 * Binds each take-record entry: the formatted creation time, the order number and the seller, plus
 * a collapsible block. That block lists each goods item with its stored quantity, taken quantity
 * and title. An expand button toggles its own selected state, and that state drives both its arrow
 * drawable and whether the detail block is visible. The detail rows are rebuilt from the goods
 * list on every bind.
 */
package com.welrara.winemall.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.order.TakeRecordTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.TakeRecordDetailItemBinding;
import com.welrara.winemall.databinding.TakeRecordItemBinding;

import rx.Observable;

public class TakeRecordAdapter extends BaseAdapter<TakeRecordTo, TakeRecordItemBinding> {

    public TakeRecordAdapter(Activity context) {
        super(context);
    }


    @NonNull
    @Override
    public BindingHolder<TakeRecordItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        TakeRecordItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.take_record_item, parent, false);
        BindingHolder<TakeRecordItemBinding> holder = new BindingHolder<TakeRecordItemBinding>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<TakeRecordItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        TakeRecordItemBinding binding = holder.getBinding();
        TakeRecordTo mode = mList.get(position);
        // The creation time is reformatted to the pattern yyyy/MM/dd HH:mm, with slashes between
        // date parts and a 24-hour clock.
        binding.takeTime.setText(DateUtil.formatDateString2("yyyy/MM/dd HH:mm", mode.getCreated_at()));
        binding.saveSn.setText(mode.getSn());
        binding.saveShop.setText(mode.getSeller_name());
        binding.parent.setOnClickListener(view -> {
            System.out.println();
        });
        // Selected means expanded. The first tap from unselected sets selected, shows the down
        // arrow and makes the block visible; a second tap reverses all three. The listener is set
        // again on every bind, so it always refers to the current binding.
        binding.expand.setOnClickListener(v -> {
            binding.expand.setSelected(!binding.expand.isSelected());
            binding.expand.setBackgroundResource(binding.expand.isSelected()?R.drawable.take_record_down:R.drawable.take_record_up);
            binding.recordLayout.setVisibility(!binding.expand.isSelected()? View.GONE: View.VISIBLE);
        });

        // Old detail rows from a recycled holder are removed before the current entry's goods are
        // added.
        binding.recordLayout.removeAllViews();
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(mContext, R.layout.take_record_detail_item, null);
            TakeRecordDetailItemBinding bind = DataBindingUtil.bind(mView);
            bind.saveNum.setText("存量："+goodsTo.getDeposit_num());
            bind.takeNum.setText("取量："+goodsTo.getTake_num());
            bind.wineName.setText(goodsTo.getGoods_title());
            binding.recordLayout.addView(mView);
        });

    }
}
