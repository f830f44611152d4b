/*
 * Shows the sales ranking list. Each row takes a RankTo from mList and shows the seller's name and
 * address, the sold count with a 件 suffix, and the goods logo. The row's place in the list decides
 * its badge: the first three rows get medal images and the rest get a number, so the list has to
 * arrive already in rank order.
 */
package com.welrara.winemall.waiter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.waiter.RankTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.RankItemBinding;

/**
 * 销售业绩排行榜适配器
 */
public class RankAdapter extends BaseAdapter<RankTo, RankItemBinding> {


    public RankAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<RankItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        RankItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.rank_item, parent, false);
        // The binding is stored on the holder so onBindViewHolder can read the row's views back by
        // position.
        BindingHolder<RankItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<RankItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final RankItemBinding binding = holder.getBinding();
        final RankTo mode = mList.get(position);

        // getSeller() is dereferenced for both name and address, so each RankTo must carry a
        // seller or binding throws.
        binding.shopName.setText(mode.getSeller().getName());
        binding.address.setText(mode.getSeller().getAddress());
        binding.saleNum.setText(mode.getTotal_num() + "件");
        // default_goods is handed to disPlayImage as the fallback image for the goods logo.
        disPlayImage(binding.shopImage, mode.getGoods_logo()
                , R.drawable.default_goods);
        // Every branch sets the visibility of both rankIcon and rankLever, because a recycled row
        // may still show whichever one its previous position used.
        if (position == 0) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setBackgroundResource(R.drawable.rank_1);
            binding.rankLever.setVisibility(View.GONE);
        } else if (position == 1) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setBackgroundResource(R.drawable.rank_2);
            binding.rankLever.setVisibility(View.GONE);
        } else if (position == 2) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setBackgroundResource(R.drawable.rank_3);
            binding.rankLever.setVisibility(View.GONE);
        } else {
            binding.rankIcon.setVisibility(View.GONE);
            binding.rankLever.setVisibility(View.VISIBLE);
            binding.rankLever.setText("" + (position + 1));
        }
    }

}
