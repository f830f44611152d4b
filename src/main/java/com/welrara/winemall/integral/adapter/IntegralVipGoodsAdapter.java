/*
 * Lists VIP points goods, with each row showing the title, the points needed and the logo. A tap
 * on a row's exchange button is forwarded to an ExchangeListener, along with that row's goods
 * item. The listener is set from outside and read only when a button is tapped, so it may be set
 * before or after rows are bound.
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
import com.welrara.applibrary.domain.order.IntegralVipGoods;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.IntegralVipGoodsItemBinding;

public class IntegralVipGoodsAdapter extends BaseAdapter<IntegralVipGoods, IntegralVipGoodsItemBinding> {


    public IntegralVipGoodsAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<IntegralVipGoodsItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegralVipGoodsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.integral_vip_goods_item, parent, false);
        BindingHolder<IntegralVipGoodsItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<IntegralVipGoodsItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        IntegralVipGoodsItemBinding binding = holder.getBinding();
        IntegralVipGoods mode = mList.get(position);
        binding.wineName.setText(mode.getTitle());
        // A score of 500 reads "所需积分：500".
        binding.score.setText("所需积分：" + mode.getScore());
        disPlayImage(binding.wineImage,mode.getLogo());
        // The lambda captures this row's item, and each bind replaces the button's click listener.
        // A recycled row therefore reports the goods it shows now. With no listener set, taps do
        // nothing.
        binding.exchange.setOnClickListener(v -> {
            if (listener != null)
                listener.exchangeClick(mode);
        });
    }

    public ExchangeListener listener;


    /**
     * Replaces any earlier listener; passing null turns the exchange callback off.
     */
    public void setExchangeListener(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback that receives the goods item of the row whose exchange button was tapped.
     */
    public interface ExchangeListener {
        void exchangeClick(IntegralVipGoods goods);
    }
}
