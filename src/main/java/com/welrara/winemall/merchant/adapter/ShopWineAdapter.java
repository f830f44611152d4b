/*
 * Binds wines into list rows showing image, title, current price, struck-through original price
 * and units sold. Add-to-cart taps are reported through an optional listener. The activity sets
 * that listener with setAddCarListener, and each row's button passes that wine's id.
 */
package com.welrara.winemall.merchant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MainHomeWineItemBinding;

public class ShopWineAdapter extends BaseAdapter<WineTo, MainHomeWineItemBinding> {
    public ShopWineAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<MainHomeWineItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MainHomeWineItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_home_wine_item, parent, false);
        BindingHolder<MainHomeWineItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MainHomeWineItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MainHomeWineItemBinding binding = holder.getBinding();
        WineTo mode = mList.get(position);
        System.out.println(mode + "mode");
        disPlayImage(binding.wineImage, mode.getLogo());
        binding.wineName.setText(mode.getTitle());
        binding.price.setText("￥" + mode.getShop_price());
        binding.originPrice.setText("原价:￥" + mode.getOrigin_price());
        // ORs in the strike-through flag and keeps the other paint flags. Setting it again on a
        // recycled row changes nothing.
        binding.originPrice.getPaint().setFlags(binding.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.saleNum.setText("已售" + mode.getSale_num() + "件");
        // The listener is read at click time, so one set after binding still receives the tap.
        // With no listener set, the click does nothing.
        binding.addCar.setOnClickListener(v -> {
            if (listener != null)
                listener.addCar(mode.getId());
        });
    }

    /**
     * Public and nullable; null means taps are ignored.
     */
    public AddCarListener listener;

    public interface AddCarListener {
        void addCar(int id);
    }

    public void setAddCarListener(AddCarListener listener) {
        this.listener = listener;
    }
}
