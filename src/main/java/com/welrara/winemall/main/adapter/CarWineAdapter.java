/*
 * Binds the shopping cart list: each row is one seller (a CarTo), and its goods (CarGoodsTo
 * entries) are inflated into a nested layout on every bind. Selection and quantity changes are
 * written straight into the bound model objects. Other screens learn of them through EventBus
 * events named "RefreshCarData", "RefreshCarDataAdd" and "RefreshCarDataReduce"; the last two
 * carry the changed goods item. Selecting a seller clears every other seller and triggers a full
 * rebind.
 */
package com.welrara.winemall.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.car.CarTo;
import com.welrara.applibrary.util.Event;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.CarChildItemBinding;
import com.welrara.winemall.databinding.CarItemBinding;
import com.welrara.winemall.goods.GoodsDetailActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Function：购物车
 */

public class CarWineAdapter extends BaseAdapter<CarTo, CarItemBinding> {

    public CarWineAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<CarItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because the RecyclerView adds the row itself. The binding is stored on
        // the holder so onBindViewHolder can fetch it.
        CarItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.car_item, parent, false);
        BindingHolder<CarItemBinding> holder = new BindingHolder<>(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<CarItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        CarItemBinding mBinding = holder.getBinding();
        CarTo mode = mList.get(position);
        mBinding.shopName.setText(mode.getSeller_title());
        // Holders are reused, so goods views left from a previously bound seller are cleared here.
        // Without this, each rebind would append another copy of the goods.
        mBinding.goodsLayout.removeAllViews();
        mBinding.selectIcon.setBackgroundResource(mode.isSelect() ? R.drawable.circle_select : R.drawable.circle_un_select);
        mBinding.selectLayout.setOnClickListener(
                v -> {
                    // All sellers are deselected first, so mode is false when it is toggled on the
                    // next line. A click therefore always leaves this seller selected; clicking an
                    // already selected seller does not clear it. Goods selection flags are not
                    // touched.
                    Observable.from(mList).subscribe(carTo -> carTo.setSelect(false));
                    mode.setSelect(!mode.isSelect());
                    mBinding.selectIcon.setBackgroundResource(mode.isSelect() ? R.drawable.circle_select : R.drawable.circle_un_select);
                    // A full refresh redraws the other rows whose icons were just cleared.
                    notifyDataSetChanged();
                }
        );
        for (int i = 0; i < mode.getCart_goods().size(); i++) {
            CarGoodsTo goodsTo = mode.getCart_goods().get(i);
            View childView = View.inflate(mContext, R.layout.car_child_item, null);
            CarChildItemBinding childBinding = DataBindingUtil.bind(childView);
            disPlayImage(childBinding.wineImage, goodsTo.getGoods_logo(), R.drawable.default_goods);
            childBinding.wineName.setText(goodsTo.getGoods_title());
            childBinding.price.setText("￥" + goodsTo.getGoods_price());
            childBinding.originPrice.setText("原价:￥" + goodsTo.getGoods_price());
            childBinding.originPrice.getPaint().setFlags(childBinding.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            childBinding.saleNum.setText("已售" + goodsTo.getSale_num() + "件");
            childBinding.wineTag.setText(goodsTo.getGoods_sub_title());
            // The count text is seeded from cart_num. The add and reduce handlers below read it
            // back from this view, not from the model.
            childBinding.purchaseNum.setText(goodsTo.getCart_num() + "");
            childBinding.selectIcon.setBackgroundResource(goodsTo.isSelect() ? R.drawable.circle_select : R.drawable.circle_un_select);
            mBinding.goodsLayout.addView(childView);
            childBinding.selectLayout.setOnClickListener(
                    view -> {
                        goodsTo.setSelect(!goodsTo.isSelect());
                        childBinding.selectIcon.setBackgroundResource(goodsTo.isSelect() ? R.drawable.circle_select : R.drawable.circle_un_select);
                        EventBus.getDefault().post(new Event("RefreshCarData"));
                    }
            );
            childBinding.add.setOnClickListener(
                    view -> {
                        // Example: the text "3" becomes 4, which is stored as purchaseNum and
                        // shown; listeners then receive the item through the event.
                        goodsTo.setPurchaseNum(Integer.valueOf(childBinding.purchaseNum.getText().toString()) + 1);
                        childBinding.purchaseNum.setText(goodsTo.getPurchaseNum()+"");
                        EventBus.getDefault().post(new Event("RefreshCarDataAdd", goodsTo));
                    }
            );
            childBinding.reduce.setOnClickListener(
                    view -> {
                        // The quantity never goes below 1: at "1" the click does nothing and no
                        // event is posted.
                        if (Double.valueOf(childBinding.purchaseNum.getText().toString()) > 1) {
                            goodsTo.setPurchaseNum(Integer.valueOf(childBinding.purchaseNum.getText().toString()) - 1);
                            childBinding.purchaseNum.setText(goodsTo.getPurchaseNum()+"");
                            EventBus.getDefault().post(new Event("RefreshCarDataReduce", goodsTo));
                        }
                    }
            );
            // Tapping elsewhere on a goods row opens its detail screen, with the goods id in the
            // "GoodsId" extra.
            childView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("GoodsId", goodsTo.getGoods_id());
                mContext.startActivity(intent);
                goToAnimation(1);
            });
        }
    }
}
