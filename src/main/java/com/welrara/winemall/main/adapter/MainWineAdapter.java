/*
 * Binds the home page wine list: each row shows an image, title, shop price, struck-through
 * original price and sold count. Add-to-cart taps are passed out through an AddCarListener set by
 * the owning screen. The adapter does no cart work itself; it only reports the id of the tapped
 * wine.
 */
package com.welrara.winemall.main.adapter;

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

/**
 * Function：首页酒
 */

public class MainWineAdapter extends BaseAdapter<WineTo, MainHomeWineItemBinding> {

    /**
     * Null until setAddCarListener is called; while it is null, add-to-cart taps are ignored.
     */
    public AddCarListener listener;

    public MainWineAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<MainHomeWineItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MainHomeWineItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_home_wine_item, parent, false);
        BindingHolder<MainHomeWineItemBinding> holder = new BindingHolder<>(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MainHomeWineItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MainHomeWineItemBinding mBinding = holder.getBinding();
        WineTo mode = mList.get(position);
        System.out.println(mode+"mode");
        disPlayImage(mBinding.wineImage, mode.getLogo(), R.drawable.default_goods);
        mBinding.wineName.setText(mode.getTitle());
        mBinding.price.setText("￥" + mode.getShop_price());
        mBinding.originPrice.setText("原价:￥" + mode.getOrigin_price());
        // OR-ing keeps the view's existing paint flags and adds the strike-through.
        mBinding.originPrice.getPaint().setFlags(mBinding.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // sale_num is a count of items, shown as the search list shows it.
        mBinding.saleNum.setText("已售" + mode.getSale_num() + "件");
        mBinding.addCar.setOnClickListener(
                v -> {
                    if(listener != null){
                        // The id comes from the model captured at bind time, so a recycled holder
                        // reports the wine it was last bound to.
                        listener.addCar(mode.getId());
                    }
                }
        );
    }

    public void setAddCarListener(AddCarListener listener){
        this.listener = listener;
    }
    /**
     * Receives the id of the wine whose add-to-cart button was tapped.
     */
    public interface AddCarListener{
        void addCar(int id);
    }
}
