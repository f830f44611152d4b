/*
 * Shows one wine-mall order and offers the actions that fit its status. The presenter is created
 * in onCreate, and loadDataSuccess receives the loaded order, converts it to OrderDetailTo, keeps
 * it in mode and lets setView fill the labels, the goods rows and the two buttons. The status code
 * in mode sets the button captions and visibility in setView and also picks the branch in
 * onViewClicked, so both places must change together. Clicks lead to payment, review, wine
 * storage, cancellation or confirmation of receipt.
 */
package com.welrara.winemall.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.applibrary.base.DoubleUtil;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.OrderDetailGoodsItemBinding;
import com.welrara.winemall.order.presenter.OrderDetailPresenter;

import rx.Observable;

/**
 *订单详情
 */

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.shop_name)
    PingFangTextView shopName;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.table_number)
    TextView tableNumber;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.coupon_money)
    TextView couponMoney;
    @BindView(R.id.vip_discount)
    TextView vipDiscount;
    @BindView(R.id.cancel_order)
    RTextView cancelOrder;
    @BindView(R.id.pay)
    RTextView pay;
    @BindView(R.id.goods_layout)
    GridLayout goodsLayout;

    /**
     * Set only by loadDataSuccess and read by every click branch, so it is null until the first
     * load arrives.
     */
    private OrderDetailTo mode;
    private OrderDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitleName("订单详情");
        // Kept in a field because the click handler calls cancelOrder and confirmReceiver on it.
        presenter = new OrderDetailPresenter(this);
    }


    @Override
    public void loadDataSuccess(Object object) {
        // The object is written to JSON with fastjson and read back with Gson, which turns
        // whatever shape the presenter delivers into a typed OrderDetailTo.
        mode = new Gson().fromJson(JSON.toJSONString(object),OrderDetailTo.class);
        setView();
    }





    @SuppressLint("SetTextI18n")
    private void setView() {
        shopName.setText(mode.getSeller().getName());
        payType.setText(mode.getPayment_code());
        // Invoice type 0 means no invoice, 1 means a personal invoice, and any other value means a
        // company invoice.
        invoiceType.setText(mode.getInvoice_type() == 0 ? "不需要发票" : mode.getInvoice_type() == 1 ? "个人发票" : "企业发票");
        tableNumber.setText(mode.getDisk_num());
        remark.setText(mode.getNote());
        allMoney.setText("￥ " + mode.getAmount());
        // The amount due is the order amount minus the discount amount. This label's text,
        // currency sign included, is later sent as the Money extra when paying.
        payMoney.setText("￥ " + DoubleUtil.reduce(mode.getAmount(), mode.getDiscount_amount()));
        couponMoney.setText("-￥"+mode.getUse_coupon());
        vipDiscount.setText("-￥"+mode.getUse_vip());
        setGoodsLayout();
        // Pay caption by status: 60 means store wine, 50 means review, 40 or 47 means confirm
        // receipt, and any other status means pay.
        pay.setText(mode.getStatus() == 60 ? "存酒" : mode.getStatus() == 50 ? "去评价" :
                mode.getStatus() == 40 || mode.getStatus() == 47 ? "确认收货" : "付款");
        // At status 50 the second button offers wine storage instead of cancellation, so a
        // status-50 order shows both review and storage.
        cancelOrder.setText(mode.getStatus() == 50 ? "存酒" : "取消订单");
        // Pay is hidden at statuses 0, 45 and 46, and the second button is shown only at 50 and
        // 10. For example, status 10 shows both pay and cancel order.
        pay.setVisibility(mode.getStatus() == 0 || mode.getStatus() == 45 ||
                mode.getStatus() == 46 ?View.GONE:View.VISIBLE);
        cancelOrder.setVisibility(mode.getStatus() == 50 || mode.getStatus() == 10 ?View.VISIBLE:View.GONE);
    }



    private void setGoodsLayout() {
        // Cleared first so a reload (after cancel or confirm) replaces the rows instead of adding
        // them again. Each goods entry gets its own inflated row.
        goodsLayout.removeAllViews();
        // With no scheduler, Observable.from emits each goods entry on this thread, so the rows
        // are added in list order before this method returns.
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(appContext, R.layout.order_detail_goods_item, null);
            OrderDetailGoodsItemBinding binding = DataBindingUtil.bind(mView);
            binding.goodsNum.setText("x" + goodsTo.getGoods_num());
            binding.wineName.setText(goodsTo.getGoods_title());
            binding.price.setText(goodsTo.getGoods_price());
            displayImage(binding.wineImage, goodsTo.getGoods_logo(),R.drawable.default_goods);
            goodsLayout.addView(mView);
        });
    }


    @OnClick({ R.id.cancel_order, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_order:
                // Status 50 reaches this branch through the storage caption. Deposit status 1
                // means a request is already pending and 2 means it was approved; only any other
                // value opens SaveWineActivity with the order id.
                if (mode.getStatus() == 50){
                    if (mode.getDeposit_status() == 1){
                        ConfirmAlertDialog.show(this,"提示","存酒申请已提交，请等待商户审核！")
                                .setOnClickListener(v -> ConfirmAlertDialog.dismiss());
                    }else if (mode.getDeposit_status() == 2){
                        ConfirmAlertDialog.show(this,"提示","存酒申请已通过审核！")
                                .setOnClickListener(v -> ConfirmAlertDialog.dismiss());
                    }else {
                        Intent intent = new Intent(appContext,SaveWineActivity.class);
                        intent.putExtra("OrderId",mode.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    }
                }else presenter.cancelOrder(mode.getId());
                break;
            case R.id.pay:
                // Status 10 pays. The Money extra is the formatted label text, not a plain number.
                if (mode.getStatus() == 10){
                    Intent intent = new Intent(appContext, SelectPayActivity.class);
                    intent.putExtra("OrderType","wine-mall");
                    intent.putExtra("OrderId",mode.getId());
                    intent.putExtra("IsOrderEnter",true);
                    intent.putExtra("Money",payMoney.getText().toString());
                    startActivity(intent);
                    goToAnimation(1);
                }else if (mode.getStatus() == 50){
                    Intent intent = new Intent(appContext, EvaluateActivity.class);
                    intent.putExtra("OrderDetailTo",mode);
                    startActivity(intent);
                    goToAnimation(1);
                }else if (mode.getStatus() == 60){
                    if (mode.getDeposit_status() == 1){
                        ConfirmAlertDialog.show(this,"提示","存酒申请已提交，请等待商户审核！")
                                .setOnClickListener(v -> ConfirmAlertDialog.dismiss());
                    }else if (mode.getDeposit_status() == 2){
                        ConfirmAlertDialog.show(this,"提示","存酒申请已通过审核！")
                                .setOnClickListener(v -> ConfirmAlertDialog.dismiss());
                    }else {
                        Intent intent = new Intent(appContext, SaveWineActivity.class);
                        intent.putExtra("OrderId", mode.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    }
                }else {
                    CommonAlertDialog.show(this,"提示","请确认是否要确定收货").setOnClickListener(v -> {
                        CommonAlertDialog.dismiss();
                        presenter.confirmReceiver(mode.getId());
                    });
                }
                break;
        }
    }
}
