/*
 * Binds each card in a selectable card list. It fills in the applicable-goods and applicable-shop
 * labels from the card's name and seller name, and loads the card logo into the image view. Each
 * holder is created from the select card item layout and keeps that binding.
 */
package com.welrara.winemall.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SelectCardItemBinding;

public class SelectCardAdapter extends BaseAdapter<CardTo, SelectCardItemBinding> {

    public SelectCardAdapter(Activity context) {
        super(context);
    }


    /**
     * The layout is inflated with attachToRoot false so the RecyclerView adds the view itself. The
     * binding is stored on the holder so bind can reach the views directly.
     */
    @NonNull
    @Override
    public BindingHolder<SelectCardItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectCardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_card_item, parent, false);
        BindingHolder<SelectCardItemBinding> holder = new BindingHolder<SelectCardItemBinding>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<SelectCardItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        SelectCardItemBinding binding = holder.getBinding();
        CardTo mode = mList.get(position);
        binding.suitGoods.setText("适用商品:"+mode.getCard_name());
        binding.suitShop.setText("适用商店:"+mode.getSeller_name());
        // The logo is loaded through the base adapter's image helper without a placeholder
        // drawable, unlike the goods image in the saved-wine list, which passes one.
        disPlayImage(binding.cardImage,mode.getCard_logo());
    }
}
