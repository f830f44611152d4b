/*
 * Binds each saved-wine order card in a list. A card shows the order number and seller, then one
 * inflated child row per stored goods item with its image, title, stored quantity and price. The
 * child rows are rebuilt on every bind. A running sum of the stored quantities decides whether the
 * card's pay button is shown.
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
import com.welrara.applibrary.domain.order.MySaveWineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MySaveWineChildItemBinding;
import com.welrara.winemall.databinding.MySaveWineItemBinding;

import rx.Observable;

public class MySaveWineAdapter extends BaseAdapter<MySaveWineTo, MySaveWineItemBinding> {

    /**
     * Running quantity total for the card being bound. It is reset at the start of each bind, so
     * it only reflects the position bound most recently.
     */
    private int allSaveCount;
    public MySaveWineAdapter(Activity context) {
        super(context);
    }


    @NonNull
    @Override
    public BindingHolder<MySaveWineItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MySaveWineItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_save_wine_item, parent, false);
        BindingHolder<MySaveWineItemBinding> holder = new BindingHolder<MySaveWineItemBinding>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MySaveWineItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MySaveWineItemBinding binding = holder.getBinding();
        MySaveWineTo mode = mList.get(position);
        binding.orderSn.setText(mode.getSn());
        binding.saveShop.setText("存酒商户："+mode.getSeller_name());
        // A recycled holder still carries the rows of the order it showed before, so they are
        // cleared before the new rows are added.
        binding.goodsLayout.removeAllViews();
        allSaveCount = 0;
        // Observable.from with an inline subscriber runs synchronously over the goods list, so the
        // total is complete before the visibility check below reads it.
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(mContext, R.layout.my_save_wine_child_item, null);
            MySaveWineChildItemBinding bind = DataBindingUtil.bind(mView);
            disPlayImage(bind.wineImage,goodsTo.getGoods_logo(),R.drawable.default_goods);
            bind.wineName.setText(goodsTo.getGoods_title());
            bind.saveNum.setText("存酒量：x"+goodsTo.getNum());
            allSaveCount+=goodsTo.getNum();
            bind.price.setText("￥"+goodsTo.getGoods_price());
            binding.goodsLayout.addView(mView);
        });
        // With goods quantities 0 and 0 the sum is 0 and the pay button is hidden; with 2 and 0
        // the sum is 2 and it is shown.
        binding.pay.setVisibility(allSaveCount==0?View.GONE:View.VISIBLE);
    }
}
