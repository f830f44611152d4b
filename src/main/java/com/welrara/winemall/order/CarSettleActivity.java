/*
 * Runs the checkout screen for cart goods passed in the "GoodsList" extra. It builds one row per
 * item and asks CarSettlePresenter for totals, which come back through loadDataSuccess. Coupon and
 * invoice choices come from SelectCouponActivity and InvoiceActivity, started for a result.
 * onActivityResult tells them apart by result code (20 coupon, 30 invoice), not by request code.
 * Confirm sends the collected cart ids, table number, coupon id, remark and invoice param to
 * presenter.settle. submitDataSuccess then opens payment or the order list and finishes every
 * activity in ActivityManager.activityList.
 */
package com.welrara.winemall.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.order.CalPriceTo;
import com.welrara.applibrary.domain.order.CouponParam;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.applibrary.domain.order.SettleTo;
import com.welrara.applibrary.util.Event;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MyOrderChildItemBinding;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.order.presenter.CarSettlePresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class CarSettleActivity extends BaseActivity {
    @BindView(R.id.goods_layout)
    GridLayout goodsLayout;
    @BindView(R.id.all_price)
    PingFangTextView allPrice;
    @BindView(R.id.table_number)
    EditText tableNumber;
    @BindView(R.id.actual_pay)
    PingFangTextView actualPay;
    @BindView(R.id.confirm)
    PingFangTextView confirm;
    @BindView(R.id.select_invoice)
    TextView selectInvoice;
    @BindView(R.id.invoice_layout)
    AutoRelativeLayout invoiceLayout;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.select_coupon)
    TextView selectCoupon;
    /**
     * Read once from the intent in setView and passed again on every price recalculation.
     */
    private List<CarGoodsTo> goodsList;
    private CarSettlePresenter presenter;
    private double allPriceNumber;
    private double actualPayNumber;
    /**
     * Cart ids, one per goods entry in intent order; this is what settle submits.
     */
    private List<Integer> selectId = new ArrayList<>();
    /**
     * Starts as an empty CouponTo so getId can be read before any coupon result arrives; replaced
     * by the coupon returned with result code 20.
     */
    private CouponTo coupon = new CouponTo();
    /**
     * Stays empty until InvoiceActivity returns one, and is passed to settle as it stands.
     */
    private InvoiceParam param = new InvoiceParam();
    /**
     * Goods id and count pairs handed to the coupon screen along with the shop id.
     */
    private List<CouponParam.GoodsIdTo> idList = new ArrayList<>();

    /**
     * The presenter must exist before setView, because setView ends in setPrice, which calls it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_settle);
        ButterKnife.bind(this);
        setTitleName("结算");
        presenter = new CarSettlePresenter(this);
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // Unchecked cast: the caller must put a List<CarGoodsTo> under "GoodsList", since setView
        // iterates it straight away.
        goodsList = (List<CarGoodsTo>) getIntent().getSerializableExtra("GoodsList");
        // Observable.from with no scheduler runs synchronously here, so every row, selectId and
        // idList entry is in place before setPrice runs.
        Observable.from(goodsList).subscribe(goodsTo -> {
            CouponParam.GoodsIdTo idTo = new CouponParam.GoodsIdTo();
            idTo.setGoods_num(goodsTo.getCart_num());
            idTo.setGoods_id(goodsTo.getGoods_id());
            idList.add(idTo);
            View mView = View.inflate(appContext, R.layout.my_order_child_item, null);
            MyOrderChildItemBinding bind = DataBindingUtil.bind(mView);
            displayImage(bind.wineImage, goodsTo.getGoods_logo());
            bind.wineName.setText(goodsTo.getGoods_title());
            bind.wineTag.setText(goodsTo.getGoods_sub_title());
            // Shows the unit price from the cart entry, not the price times cart_num; totals come
            // from the presenter.
            bind.price.setText("￥" + goodsTo.getGoods_price());
            goodsLayout.addView(mView);
            selectId.add(goodsTo.getCart_id());
        });
        setPrice();
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.confirm, R.id.invoice_layout, R.id.coupon_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_layout:
                Intent intent = new Intent(appContext, InvoiceActivity.class);
                // Request code 30; the reply is matched in onActivityResult by InvoiceActivity's
                // result code 30.
                startActivityForResult(intent, 30);
                goToAnimation(1);
                break;
            case R.id.confirm:
                // An empty table number stops the submission with a prompt and sends nothing.
                if (TextUtils.isEmpty(tableNumber.getText().toString())) {
                    showMessage("请填写桌号");
                    return;
                }
                presenter.settle(selectId, tableNumber.getText().toString(), coupon.getId(),remark.getText().toString(), param);
                break;
            case R.id.coupon_layout:
                Intent coupon_intent = new Intent(appContext, SelectCouponActivity.class);
                coupon_intent.putExtra("GoodsList", (Serializable) idList);
                // A missing "ShopId" extra becomes 0; the single id is wrapped in an ArrayList so
                // it can travel as a Serializable extra.
                coupon_intent.putExtra("ShopList", new ArrayList(Collections.singletonList(getIntent().getIntExtra("ShopId", 0))));
                startActivityForResult(coupon_intent, 10);
                goToAnimation(1);
                break;
        }
    }

    /**
     * Only resultCode is checked, and data is read as soon as it matches. A coupon id of 0 shows
     * the no-coupon label; otherwise a denomination of 10 shows "-￥10". A new coupon triggers a
     * re-price, but an invoice does not change the totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 20) {
            coupon = (CouponTo) data.getSerializableExtra("CouponTo");
            selectCoupon.setText(coupon.getId() == 0 ? "不使用优惠券" : "-￥" + coupon.getDenomination());
            setPrice();
        }
        if (resultCode == 30) {
            param = (InvoiceParam) data.getSerializableExtra("InvoiceParam");
            selectInvoice.setText(param.getName());
        }
    }

    /**
     * The "CarSettle" event is posted before any navigation. A pay_amount of 0 or less counts as
     * already paid and goes to the order list. Otherwise SelectPayActivity gets the order id and
     * the displayed pay text, for example "￥88.0", as "Money".
     */
    @Override
    protected void submitDataSuccess(Object data) {
        SettleTo settleTo = (SettleTo) data;
        EventBus.getDefault().post(new Event<>("CarSettle"));
        if (settleTo.getPay_amount() <= 0) {
            showMessage("支付成功");
            Intent intent = new Intent(appContext, MyOrderActivity.class);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(appContext, SelectPayActivity.class);
            intent2.putExtra("OrderType", "wine-mall");
            intent2.putExtra("OrderId", settleTo.getOrder_id());
            intent2.putExtra("Money", actualPay.getText().toString());
            startActivity(intent2);
        }
        Observable.from(ActivityManager.activityList).subscribe(Activity::finish);
        goToAnimation(1);
    }

    /**
     * Sends the current coupon id, the fixed value 0 and the full goods list; the result arrives
     * in loadDataSuccess.
     */
    private void setPrice() {
        presenter.setPrice(coupon.getId(), 0, goodsList);
    }

    /**
     * With amount 100 and pay_amount 90, the labels read "￥100", "￥90" and "￥ 90 提交订单".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void loadDataSuccess(Object data) {
        CalPriceTo mode = (CalPriceTo) data;
        allPrice.setText("￥" + mode.getAmount());
        actualPay.setText("￥" + mode.getPay_amount());
        confirm.setText("￥ " + mode.getPay_amount() + " 提交订单");
    }
}
