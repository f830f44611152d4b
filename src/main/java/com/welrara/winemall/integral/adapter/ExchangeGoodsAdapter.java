/*
 * Fills each row of an exchanged-goods list from the ExchangeGoodsTo at that position: order
 * number, goods title, quantity, status text, points cost and goods image. Rows are inflated from
 * exchange_goods_item with data binding. The binding is kept on the holder, and onBindViewHolder
 * reads it back on every rebind.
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
import com.welrara.applibrary.domain.integral.ExchangeGoodsTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.ExchangeGoodsItemBinding;

public class ExchangeGoodsAdapter extends BaseAdapter<ExchangeGoodsTo, ExchangeGoodsItemBinding> {


    public ExchangeGoodsAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<ExchangeGoodsItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the list attaches the row to parent on its own.
        ExchangeGoodsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exchange_goods_item, parent, false);
        BindingHolder<ExchangeGoodsItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<ExchangeGoodsItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ExchangeGoodsItemBinding binding = holder.getBinding();
        ExchangeGoodsTo mode = mList.get(position);
        binding.orderSn.setText(mode.getOrder_sn());
        binding.wineName.setText(mode.getGoods_title());
        // A quantity of 3 shows as "x3".
        binding.purchaseNum.setText("x" + mode.getNum());
        binding.statue.setText(mode.getStatueString());
        // The score gets the points suffix, so a score of 120 shows as "120积分".
        binding.price.setText(mode.getScore() + "积分");
        // The default_goods drawable is passed to the image helper together with the goods logo.
        disPlayImage(binding.wineImage, mode.getGoods_logo(), R.drawable.default_goods);
    }
}
