/*
 * Fills my_order_item rows from a list of OrderDetailTo, one row per order, with one nested child
 * view per goods item. The order status decides the text and visibility of two buttons, pay and
 * cancelOrder. Clicks on them are passed with the row's order to an OrderClickListener, which the
 * owner sets through setClickListener.
 */
package com.welrara.winemall.myself.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MyOrderChildItemBinding;
import com.welrara.winemall.databinding.MyOrderItemBinding;

import rx.Observable;

public class MyOrderAdapter extends BaseAdapter<OrderDetailTo, MyOrderItemBinding> {

    /**
     * May stay null; the click handlers check for null, so clicks do nothing until a listener is
     * set.
     */
    public OrderClickListener listener;

    public interface OrderClickListener {
        void confirmClick(OrderDetailTo order);  //付款、存酒、去评价、确认收货

        void cancelClick(OrderDetailTo order);  //取消订单、存酒
    }

    /**
     * @param context  上下文
     */
    public MyOrderAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<MyOrderItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MyOrderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_order_item, parent, false);
        BindingHolder<MyOrderItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<MyOrderItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final MyOrderItemBinding binding = holder.getBinding();
        final OrderDetailTo mode = mList.get(position);
        binding.orderSn.setText(mode.getOrder_sn());
        binding.orderStatue.setText(mode.getStatueString());
        binding.goodsNum.setText("共" + mode.getGoods().size() + "件商品  合计：");
        binding.allMoney.setText("￥ " + mode.getAmount());
        // A recycled row still holds the goods views of the order it showed before; without
        // clearing them, the goods of both orders would stack up.
        binding.goodsLayout.removeAllViews();
        // Status 60 gives "存酒", 50 gives "去评价", 40 or 47 gives "确认收货", and any other status gives
        // "付款".
        binding.pay.setText(mode.getStatus()==60? "存酒":(mode.getStatus()==50? "去评价" : (mode.getStatus()==40||mode.getStatus()==47 ? "确认收货":"付款" )));
        binding.cancelOrder.setText(mode.getStatus()==50? "存酒" :"取消订单" );
        // The cancel button shows only for status 10, or for status 50 when is_can_deposit is 1;
        // on status 50 it reads "存酒".
        binding.cancelOrder.setVisibility(((mode.getStatus() == 50 && mode.getIs_can_deposit() ==1) ||  mode.getStatus() == 10)&&!(mode.getStatus()==60 && mode.getDeposit_status()==2 ) ? View.VISIBLE : View.GONE);
        // The pay button hides for status 0, 45 or 46, and for status 60 when is_can_deposit is 0
        // and deposit_status is 2.
        binding.pay.setVisibility(mode.getStatus() == 0 || mode.getStatus() == 45 || mode.getStatus() == 46 || (mode.getIs_can_deposit() == 0 && mode.getStatus() == 60 && mode.getDeposit_status()==2) ? View.GONE : View.VISIBLE);
        // With no scheduler set, the goods are emitted in list order during subscribe, so all
        // child views are added before this method returns.
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(mContext, R.layout.my_order_child_item, null);
            MyOrderChildItemBinding bind = DataBindingUtil.bind(mView);
            disPlayImage(bind.wineImage, goodsTo.getGoods_logo(), R.drawable.default_goods);
            bind.wineName.setText(goodsTo.getGoods_title());
            bind.wineTag.setText(goodsTo.getGoods_sub_title());
            bind.price.setText("￥" + goodsTo.getGoods_price());
            binding.goodsLayout.addView(mView);
        });
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks.
        binding.pay.setOnClickListener(v -> {
            if (listener != null)
                listener.confirmClick(mode);
        });
        binding.cancelOrder.setOnClickListener(v -> {
            if (listener != null)
                listener.cancelClick(mode);
        });
    }

    public void setClickListener(OrderClickListener listener) {
        this.listener = listener;
    }
}
